/*
 * Handles failed Volley requests on the constitution result screen. An auth failure logs the user
 * out and sends them to login, and an error with no response shows a network toast.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class PhysiqueErrorListener implements Response.ErrorListener {

	final Activity_Physique_Result activity;

	PhysiqueErrorListener(Activity_Physique_Result activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError vollyError) {
		// The two checks run independently, so one error can trigger both the login redirect and
		// the toast. REORDER_TO_FRONT reuses a LoginActivity already in the task.
		if (vollyError instanceof AuthFailureError) {
			activity.clearAuthToken();
			Intent iLogin = new Intent(activity, LoginActivity.class);
			iLogin.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			iLogin.putExtra("isJustFinish", true);
			activity.startActivity(iLogin);
			activity.finish();
		}

		if (vollyError.networkResponse == null) {
			// 没网络
			Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试",
					Toast.LENGTH_LONG).show();
		}
	}
}
