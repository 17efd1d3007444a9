package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed article request leaves the list empty; the next start asks again.
 */
class ArticlesErrorListener implements Response.ErrorListener {
	final MainActivity activity;

	ArticlesErrorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
