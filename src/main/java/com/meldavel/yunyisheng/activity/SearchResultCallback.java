/*
 * Hands each successful doctor search response to Activity_Searcher.parseDoctors. The raw
 * listener's Object must be a JSONObject, or the cast throws.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

import com.android.volley.Response;

class SearchResultCallback implements Response.Listener {

	final Activity_Searcher activity;

	SearchResultCallback(Activity_Searcher activity_Searcher) {
		this.activity = activity_Searcher;
	}

	@Override
	public void onResponse(Object jsonObject) {
		handleSearchResult((JSONObject) jsonObject);
	}

	public void handleSearchResult(JSONObject response) {

		activity.parseDoctors(response);
	}

}
