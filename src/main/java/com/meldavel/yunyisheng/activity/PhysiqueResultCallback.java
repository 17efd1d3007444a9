/*
 * Receives the constitution result as a JSONObject and passes its text form to
 * Activity_Physique_Result.showResult.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

import com.android.volley.Response;

class PhysiqueResultCallback implements Response.Listener {

	final Activity_Physique_Result activity;

	PhysiqueResultCallback(Activity_Physique_Result activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object jsonObject) {
		// The raw Listener hands over an Object; anything other than a JSONObject throws
		// ClassCastException here.
		handleResponse((JSONObject) jsonObject);
	}

	public void handleResponse(JSONObject response) {
		activity.showResult(response.toString());
	}

}
