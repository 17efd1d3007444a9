package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

import com.android.volley.Response;

class SearchSuccessCallback implements Response.Listener {

	final Activity_Searcher activity;

	SearchSuccessCallback(Activity_Searcher activity_Searcher) {
		this.activity = activity_Searcher;
	}

	@Override
	public void onResponse(Object jsonObject) {
		// Passes the response to parseKeywords. The payload must be a JSONObject or the cast
		// throws.
		handleSearchResult((JSONObject) jsonObject);
	}

	public void handleSearchResult(JSONObject response) {
		activity.parseKeywords(response);
	}
}
