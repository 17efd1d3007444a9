/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into that view, and
 * returning true stops the system from handling it.
 */
package com.meldavel.yunyisheng.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsDetailWebViewClient extends WebViewClient {

    final NewsDetailActivity activity;

    NewsDetailWebViewClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        webView.loadUrl(s);
        return true;
    }
}
