/*
 * WebViewClient for UmsPayActivity's payment page. It watches requested addresses for result
 * markers, reports each result to the activity through postMessage with a code, and then finishes
 * the activity. Both callbacks look for the success page path; only URL loading also reads a
 * respCode parameter.
 */
package com.meldavel.yunyisheng.activity;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UmsPayWebViewClient extends WebViewClient {
    final UmsPayActivity activity;

    UmsPayWebViewClient(UmsPayActivity umspayactivity) {
        super();
        activity = umspayactivity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest( WebView webview, String s) {
        try {
            // Runs for every resource the page requests, so a success page fetched this way still
            // posts the success code, and the request then goes on through the default handling.
            if (s.contains("payInfo!backSuccessPage.ac")) {
                activity.postMessage("\u652F\u4ED8\u6210\u529F", 10004);
                activity.finish();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return super.shouldInterceptRequest(webview, s);
    }

    @Override
    public boolean shouldOverrideUrlLoading( WebView webview, String s) {
        // Only the cashier's result addresses end the payment; any other link loads in the page.
        if (!s.contains("payInfo!backSuccessPage.ac") && !s.contains("respCode=")) {
            return false;
        }
        try {
            if (s.contains("payInfo!backSuccessPage.ac")) {
                activity.postMessage("\u652F\u4ED8\u6210\u529F", 10004);
            } else if (s.contains("respCode=0000")) {
                activity.postMessage("\u652F\u4ED8\u6210\u529F", 10004);
            } else {
                activity.postMessage("\u652F\u4ED8\u5931\u8D25", 10006);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return true;
        } finally {
            // Runs on every path, including the return inside the catch, so once a result address
            // appears the WebView is destroyed and the screen is closed.
            activity.webView.destroy();
            activity.webView = null;
            activity.finish();
        }
        return true;
    }
}
