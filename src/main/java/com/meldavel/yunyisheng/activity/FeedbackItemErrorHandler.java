/*
 * Handles a failed feedback detail request. An auth failure clears the stored token, starts
 * LoginActivity in a new task that replaces the old stack, and finishes this screen.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.meldavel.yunyisheng.d.AppConfig;

class FeedbackItemErrorHandler implements com.android.volley.Response.ErrorListener {
	final Activity_Feedback_Item activity;

	FeedbackItemErrorHandler(Activity_Feedback_Item activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		if (error instanceof com.android.volley.AuthFailureError) {
			AppConfig.setToken("");
			Intent intent = new Intent(activity, LoginActivity.class);
			// NEW_TASK with CLEAR_TASK empties the back stack, so back from login cannot reach the
			// finished detail screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(intent);
			activity.finish();
		}
		// Shows a long toast when error.networkResponse is null. Both checks can apply to one error.
		if (error.networkResponse == null) {
			Toast.makeText(activity.getBaseContext(), "\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_LONG).show();
		}

	}
}
