// Stand-in for the news framework (vn.ants): a row that keeps its rendered view for its position.
package vn.ants.support.app.news.ad.holder;

import android.view.View;

import vn.ants.support.app.news.adapter.IFlexItem;

public interface CacheableViewHolder {
    void setData(IFlexItem item, View cachedView);

    View getCachedView();
}
