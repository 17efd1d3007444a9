/*
 * Volley error callback for MainActivity's version check; onErrorResponse ignores the error and
 * never touches the stored activity.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed version check shows nothing.
 */
class VersionErrorListener implements Response.ErrorListener {
	final MainActivity activity;

	VersionErrorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
