/*
 * Hands each successful response to Activity_Recommend.parseRecommendInfo, which does all of the
 * parsing.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class RecommendResponseListener implements Response.Listener<JSONObject> {
	final Activity_Recommend activity;

	RecommendResponseListener(Activity_Recommend activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.parseRecommendInfo(response);
	}
}
