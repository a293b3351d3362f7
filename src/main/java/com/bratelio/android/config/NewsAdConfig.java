/*
 * Supplies the ad pieces the news framework asks for. List ads follow the Native100AdOnly strategy
 * for the given category and layout. Small native slots and page-view slots each get a new AdItem
 * with a fixed code, and layoutType is ignored.
 */
package com.bratelio.android.config;

import com.bratelio.android.model.ad.AdItem;

import vn.ants.support.app.news.ad.strategies.AdStrategy;
import vn.ants.support.app.news.ad.strategies.Native100AdOnly;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.config.AdConfig;

public class NewsAdConfig extends AdConfig {
    @Override
    public AdStrategy createAdStrategyForListViewAd(int categoryId, int layoutType) {
        return new Native100AdOnly(categoryId, layoutType);
    }

    @Override
    public IFlexItem createNativeSmallAdItem(int layoutType) {
        return new AdItem(3300);
    }

    @Override
    public IFlexItem createPageViewAdItem(int layoutType) {
        return new AdItem(3311);
    }
}
