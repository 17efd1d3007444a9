/*
 * Handles a failed request on Activity_Recommend; going to login and showing the offline toast are
 * decided by two separate checks.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class RecommendErrorListener implements Response.ErrorListener {
	final Activity_Recommend activity;

	RecommendErrorListener(Activity_Recommend activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A stale token leads to login, as when the screen opens without one.
		if (error instanceof AuthFailureError) {
			activity.clearAuthToken();
			Intent intent = new Intent(activity, LoginActivity.class);
			// Brings an existing LoginActivity forward; isJustFinish makes it finish after login
			// instead of opening Activity_Main.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("isJustFinish", true);
			activity.startActivity(intent);
			activity.finish();
		}
		// This is not an else, so an auth failure with no response also shows the toast.
		if (error.networkResponse == null) {
			Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
