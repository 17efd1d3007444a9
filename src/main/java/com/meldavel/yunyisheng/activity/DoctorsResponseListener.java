/*
 * On a saved-doctors reply, closes the progress dialog and then hands the JSON to the screen's
 * parseDoctors.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class DoctorsResponseListener implements Response.Listener {
	final Activity_MyDoctors activity;

	DoctorsResponseListener(Activity_MyDoctors activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dismissProgressDialog();
		activity.parseDoctors((JSONObject) response);
	}
}
