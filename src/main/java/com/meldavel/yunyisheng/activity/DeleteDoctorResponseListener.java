/*
 * Closes the progress dialog and passes the delete reply, with the row index fixed at
 * construction, to Activity_MyDoctors.onDeleteResult.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class DeleteDoctorResponseListener implements Response.Listener {
	final Activity_MyDoctors activity;
	private final int index;

	DeleteDoctorResponseListener(Activity_MyDoctors activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onResponse(Object response) {
		activity.dismissProgressDialog();
		activity.onDeleteResult((JSONObject) response, index);
	}
}
