/*
 * Reuses the native ad holder's behaviour unchanged under its own type, which the flex adapter
 * builds for view types 3310 and 3311.
 */
package com.bratelio.android.a.a;

import android.view.View;

import vn.ants.support.app.news.adapter.holder.BaseViewHolder;

public class NativeAdMatchViewHolder extends NativeAdViewHolder {
    public NativeAdMatchViewHolder(BaseViewHolder.OnHolderClickedListener onHolderClickedListener, View itemView) {
        super(onHolderClickedListener, itemView);
    }
}
