/*
 * Builds its WebView in code with no layout, so the view is the only child of the content frame,
 * where tests look it up.
 */
package com.bratelio.android.screen.browser;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of its "data.url" extra in a WebView, keeping the links it follows inside.
 */
public class InAppBrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // The client is set before loadUrl, so the first page and its redirects also stay in this
        // view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("data.url"));
    }
}
