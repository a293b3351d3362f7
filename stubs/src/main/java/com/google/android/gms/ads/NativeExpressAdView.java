// Stand-in for the Google Mobile Ads SDK's native ad view: no ad service is reached; the view
// counts the requests that it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    private int requestCount;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        requestCount++;
    }

    public int getRequestCount() {
        return requestCount;
    }
}
