/*
 * Keeps link navigation inside the health care WebView. Each requested URL is loaded into the same
 * view, and returning true tells WebView the load was handled.
 */
package com.meldavel.yunyisheng.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HealthCareWebViewClient extends WebViewClient {
	final Activity_HealthCare activity;

	HealthCareWebViewClient(Activity_HealthCare activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
