/*
 * Handles a failed search request. It logs the error and shows a toast when no network response
 * arrived, and it always ends the list's load-more state.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorHandler implements Response.ErrorListener {

	final Activity_Searcher activity;

	SearchErrorHandler(Activity_Searcher activity_Searcher) {
		this.activity = activity_Searcher;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		System.out.println("error=" + volleyError.toString());
		if (volleyError instanceof AuthFailureError) {
			// authentication failures get no extra handling here
		}

		if (volleyError.networkResponse == null) {
			// 没网络
			Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试",
					Toast.LENGTH_LONG).show();
		}

		// Runs for every error, so the list leaves its load-more state even when the request
		// failed.
		activity.resultList.onLoadMoreComplete();
	}
}
