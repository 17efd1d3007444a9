/*
 * Handles a failed login request: a toast only when no HTTP response arrived, then the progress
 * dialog closes.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {
	final LoginActivity activity;

	LoginErrorListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (error.networkResponse == null) {
			Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
		}
		// Runs on every error, so the dialog shown for the request never stays open.
		activity.dismissProgressDialog();
	}
}
