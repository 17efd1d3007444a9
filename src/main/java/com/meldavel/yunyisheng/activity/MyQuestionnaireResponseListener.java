/*
 * Passes a successful response to showQuestionnaire; the listener is raw-typed, so a response that
 * isn't a JSONObject fails the cast with ClassCastException.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class MyQuestionnaireResponseListener implements Response.Listener {
	final Activity_HC_MyQuestionnaire activity;

	MyQuestionnaireResponseListener(Activity_HC_MyQuestionnaire activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		activity.showQuestionnaire((JSONObject) response);
	}
}
