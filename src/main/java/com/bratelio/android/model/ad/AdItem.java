/*
 * Each item records its load time at construction; callers ask needsReload and call markReloaded
 * after renewing the ad, which restarts the minute.
 */
package com.bratelio.android.model.ad;

import android.os.SystemClock;

import vn.ants.support.app.news.adapter.BaseFlexItem;

/**
 * An ad slot in a list. Its view type picks the ad holder. The ad shown in it is renewed once it
 * is a minute old.
 */
public class AdItem extends BaseFlexItem {
    private static final long RELOAD_INTERVAL_MS = 60 * 1000;
    private long loadedAt = SystemClock.elapsedRealtime();

    public AdItem(int viewType) {
        setViewType(viewType);
    }

    public boolean needsReload() {
        // The elapsed-realtime clock is monotonic, so changes to wall time don't shift it; at
        // exactly 60000 ms the ad already counts as due.
        return SystemClock.elapsedRealtime() - loadedAt >= RELOAD_INTERVAL_MS;
    }

    public void markReloaded() {
        loadedAt = SystemClock.elapsedRealtime();
    }
}
