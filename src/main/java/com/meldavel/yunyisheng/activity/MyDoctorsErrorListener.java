/*
 * Handles any failure of the saved-doctor list request on Activity_MyDoctors.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * An expired login clears the token and opens the login screen in a fresh task.
 */
class MyDoctorsErrorListener implements Response.ErrorListener {
	final Activity_MyDoctors activity;

	MyDoctorsErrorListener(Activity_MyDoctors activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The dialog is closed first on every error, before any other step.
		activity.dismissProgressDialog();
		if (error instanceof AuthFailureError) {
			activity.clearAuthToken();
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(intent);
			activity.finish();
		}
		// This is not an else, so an auth failure without a network response also gets the toast.
		if (error.networkResponse == null) {
			Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
		}
		// Runs on every error, even after finish() above, ending the list's load-more state.
		activity.listView.stopLoadMore();
	}
}
