/*
 * Passes the hot-keyword response from Volley to Activity_Searcher.parseKeywords, casting the raw
 * Object to JSONObject, which throws for any other type.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

import com.android.volley.Response;

class SearchKeywordsCallback implements Response.Listener {

	final Activity_Searcher activity;

	SearchKeywordsCallback(Activity_Searcher activity_Searcher) {
		this.activity = activity_Searcher;
	}

	@Override
	public void onResponse(Object jsonObject) {
		handleKeywords((JSONObject) jsonObject);
	}

	public void handleKeywords(JSONObject response) {
		activity.parseKeywords(response);
	}
}
