/*
 * Volley success listener that hands each article reply, together with its MainActivity, to the
 * static MainActivity.onArticlesResponse.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ArticlesResponseListener implements Response.Listener<JSONObject> {
	final MainActivity activity;

	ArticlesResponseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		MainActivity.onArticlesResponse(activity, response);
	}
}
