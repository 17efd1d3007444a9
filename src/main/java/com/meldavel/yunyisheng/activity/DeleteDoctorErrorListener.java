/*
 * When a doctor delete request fails, closes the progress dialog and shows a short toast asking
 * the user to retry later.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteDoctorErrorListener implements Response.ErrorListener {
	final Activity_MyDoctors activity;

	DeleteDoctorErrorListener(Activity_MyDoctors activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgressDialog();
		Toast.makeText(activity, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
