/*
 * Shows a long toast on the about screen when a Volley request fails with no network response at
 * all. Errors that carry a server response are ignored.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AboutErrorListener implements Response.ErrorListener {

	final AboutActivity activity;

	AboutErrorListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError vollyError) {
		if (vollyError.networkResponse == null) {
			// 没网络
			Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试",
					Toast.LENGTH_LONG).show();
		}
	}
}
