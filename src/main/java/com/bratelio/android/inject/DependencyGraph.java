/*
 * One instance is built eagerly and shared through getInstance, so every caller injects through
 * the same graph; inject leaves the activity unchanged.
 */
package com.bratelio.android.inject;

import com.bratelio.android.screen.detail.DetailActivity;

/**
 * The app's object graph. DetailActivity asks it to inject once the activity is created; the
 * activity has no injected fields yet, so there is nothing to hand it.
 */
public class DependencyGraph {
    private static final DependencyGraph INSTANCE = new DependencyGraph();

    public static DependencyGraph getInstance() {
        return INSTANCE;
    }

    public void inject(DetailActivity activity) {
    }
}
