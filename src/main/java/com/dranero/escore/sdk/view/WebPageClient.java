/*
 * Keeps navigation inside the wall's WebView and records when a page has finished loading, so that
 * WallTimerTask can tell a slow load from a finished one.
 */
package com.dranero.escore.sdk.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 广告墙的链接在 WebView 里打开, 页面加载完成后标记 loaded
 */
class WebPageClient extends WebViewClient {
    /**
     * Keeps the activity in order to set its loaded flag.
     */
    WebPageClient(final WebActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true tells the WebView that the URL was handled here. The explicit loadUrl then
     * opens it in this same WebView, which adds it to the history that the back key walks.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        // Sets the flag that WallTimerTask reads, after any page or followed link finishes. The
        // timer's check is skipped once this has happened.
        activity.loaded = true;
        super.onPageFinished(view, url);
    }

    final WebActivity activity;
}
