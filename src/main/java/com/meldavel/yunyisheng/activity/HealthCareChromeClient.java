/*
 * Keeps the health care WebView hidden while a page loads. Once progress reaches 100 it shows the
 * view and dismisses the progress dialog.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HealthCareChromeClient extends WebChromeClient {
	final Activity_HealthCare activity;

	HealthCareChromeClient(Activity_HealthCare activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.dismissProgressDialog();
			activity.webView.setVisibility(View.VISIBLE);
		} else {
			// Any value below 100 hides the view again, so a new load blanks it until that load
			// finishes.
			activity.webView.setVisibility(View.INVISIBLE);
		}
	}
}
