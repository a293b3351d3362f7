/*
 * Connects the app's detail screen to the support library's detail activity. It supplies a pager
 * fragment that creates one content page per post, and it runs dependency injection after the base
 * creation steps. It also turns the menu on.
 */
package com.bratelio.android.screen.detail;

import com.bratelio.android.config.AppNewsConfig;
import com.bratelio.android.inject.DependencyGraph;
import com.bratelio.android.screen.detail.fragment.DetailPagerFragment2;

import vn.ants.support.app.news.screen.detail.fragment.DetailContainerFragment;

@vn.ants.app.support.news.auto.annotation.DetailActivity
public class DetailActivity extends vn.ants.support.app.news.screen.detail.DetailActivity {

    @Override
    public DetailContainerFragment getDetailFragment() {
        return new DetailPagerFragment2();
    }

    @Override
    protected void onAfterOnCreate() {
        super.onAfterOnCreate();
        DependencyGraph.getInstance().inject(this);
    }

    @Override
    public boolean supportMenu() {
        return true;
    }

    @Override
    protected boolean supportPushToClose() {
        // A new factory is built on each call, and push-to-close is allowed only when that factory
        // reports ads enabled.
        return ((AppNewsConfig)getConfig()).createDetailItemFactory().isAdEnabled();
    }
}
