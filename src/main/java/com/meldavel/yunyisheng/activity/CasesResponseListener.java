/*
 * Untyped Volley success listener for the case list: it dismisses the progress dialog, then casts
 * the reply to JSONObject and passes it to parseCases.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class CasesResponseListener implements Response.Listener {
	final Activity_My_HealthCases activity;

	CasesResponseListener(Activity_My_HealthCases activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dismissProgressDialog();
		activity.parseCases((JSONObject) response);
	}
}
