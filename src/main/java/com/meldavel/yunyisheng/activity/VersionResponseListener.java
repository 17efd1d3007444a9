/*
 * Forwards a successful version-check reply from Volley to the static
 * MainActivity.onVersionResponse, together with the stored activity.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class VersionResponseListener implements Response.Listener<JSONObject> {
	final MainActivity activity;

	VersionResponseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		MainActivity.onVersionResponse(activity, response);
	}
}
