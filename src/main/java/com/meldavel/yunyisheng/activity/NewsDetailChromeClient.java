/*
 * Keeps the activity's WebView hidden while a page loads; once progress reaches 100 it dismisses
 * the progress dialog and shows the view.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsDetailChromeClient extends WebChromeClient {
    final NewsDetailActivity activity;

    NewsDetailChromeClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only exactly 100 counts as finished; for example 99 keeps the view INVISIBLE, which
        // still reserves its layout space.
        if (newProgress == 100) {
            activity.dismissProgressDialog();
            activity.webView.setVisibility(View.VISIBLE);
        } else {
            activity.webView.setVisibility(View.INVISIBLE);
        }
    }
}
