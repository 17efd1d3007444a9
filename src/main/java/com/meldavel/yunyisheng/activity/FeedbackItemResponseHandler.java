/*
 * Receives the feedback detail response from Volley and hands the JSON object to
 * Activity_Feedback_Item.showDetail. The cast in onResponse assumes a JSONObject.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

class FeedbackItemResponseHandler implements com.android.volley.Response.Listener {
	final Activity_Feedback_Item activity;

	FeedbackItemResponseHandler(Activity_Feedback_Item activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	public void handleResponse(JSONObject response) {
		activity.showDetail(response);
	}
}
