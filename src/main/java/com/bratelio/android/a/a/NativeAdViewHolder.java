/*
 * Holds one native express ad row. The ad view is looked up and sent a first request when the
 * holder's views are set up. Binding an AdItem flagged for reload sends a fresh request and marks
 * the item reloaded, so other binds keep the ad already loaded.
 */
package com.bratelio.android.a.a;

import android.view.View;

import com.bratelio.android.R;
import com.bratelio.android.model.ad.AdItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.holder.BaseViewHolder;

public class NativeAdViewHolder extends BaseViewHolder {
    private NativeExpressAdView adView;

    public NativeAdViewHolder(BaseViewHolder.OnHolderClickedListener onHolderClickedListener, View itemView) {
        super(onHolderClickedListener, itemView);
    }

    @Override
    protected void initView() {
        super.initView();
        // Every layout this holder is inflated from must contain gg_ad_view_80, including the
        // layouts used through the subclass.
        this.adView = (NativeExpressAdView)this.findViewById(R.id.gg_ad_view_80);
        this.adView.loadAd((new AdRequest.Builder()).build());
    }

    @Override
    public void setData(IFlexItem iFlexItem) {
        super.setData(iFlexItem);
        if (iFlexItem instanceof AdItem) {
            AdItem item = (AdItem) iFlexItem;
            if (item.needsReload()) {
                this.adView.loadAd((new AdRequest.Builder()).build());
                item.markReloaded();
            }
        }

    }
}
