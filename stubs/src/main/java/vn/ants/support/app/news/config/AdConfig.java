// Stand-in for the news framework (vn.ants): where ads go in the lists and which items show them.
package vn.ants.support.app.news.config;

import vn.ants.support.app.news.ad.strategies.AdStrategy;
import vn.ants.support.app.news.adapter.IFlexItem;

public abstract class AdConfig {
    public abstract AdStrategy createAdStrategyForListViewAd(int categoryId, int layoutType);

    public abstract IFlexItem createNativeSmallAdItem(int layoutType);

    public abstract IFlexItem createPageViewAdItem(int layoutType);
}
