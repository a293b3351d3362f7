/*
 * Adds holders for category tag rows and native ad rows to the framework's FlexAdapter, picked by
 * view type. It also gives cacheable holders a per-position view cache. Binding such a holder
 * skips the base binding: the holder gets the item plus any view cached for that position, the
 * view it ends up with is stored back, and onViewBound is called directly.
 */
package com.bratelio.android.a;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratelio.android.R;
import com.bratelio.android.a.a.NativeAdMatchViewHolder;
import com.bratelio.android.a.a.NativeAdViewHolder;
import com.bratelio.android.a.a.TagsViewHolder;

import vn.ants.support.app.news.ad.holder.CacheableViewHolder;
import vn.ants.support.app.news.adapter.FlexAdapter;
import vn.ants.support.app.news.adapter.holder.BaseViewHolder;

public class NewsFlexAdapter extends FlexAdapter {
    // Views kept per position for holders that reuse their rendered view
    private SparseArray<View> cachedViews = new SparseArray<>();

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // An unknown view type leaves holder null. Types 3310 and 3311 build the same holder class
        // from two different layouts.
        switch (viewType) {
            case 2100:
                holder = new TagsViewHolder(this.getOnHolderClickedListener(), LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_news_tags_single_line, parent, false));
                break;
            case 3300:
                holder = new NativeAdViewHolder(this.getOnHolderClickedListener(), LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_gg_native_80, parent, false));
                break;
            case 3310:
                holder = new NativeAdMatchViewHolder(this.getOnHolderClickedListener(), LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_gg_native_250_match, parent, false));
                break;
            case 3311:
                holder = new NativeAdMatchViewHolder(this.getOnHolderClickedListener(), LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_gg_native_250_match_no_margin, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof CacheableViewHolder) {
            ((CacheableViewHolder)holder).setData(this.getItem(position), this.cachedViews.get(position));
            // Stores the holder's view even when the position had nothing cached, so later binds
            // at this position get it back. The cache is keyed only by adapter position.
            this.cachedViews.put(position, ((CacheableViewHolder)holder).getCachedView());
            holder.onViewBound();
        } else {
            super.onBindViewHolder(holder, position);
        }

    }
}
