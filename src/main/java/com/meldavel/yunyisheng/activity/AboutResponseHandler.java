/*
 * Handles the about screen's Volley response. When JsonResultChecker reports success and "data" is
 * present and not JSON null, it passes that object to AboutActivity.checkUpdate.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

import com.meldavel.yunyisheng.audio.JsonResultChecker;

class AboutResponseHandler implements com.android.volley.Response.Listener {
	final AboutActivity activity;

	AboutResponseHandler(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	public void handleResponse(JSONObject response) {
		try {
			if (JsonResultChecker.isSuccess(response)) {
				if (!response.isNull("data")) {
					activity.checkUpdate(response.getJSONObject("data"));
				}
			}

		} catch (Exception e) {
			// Failures from reading the JSON or from checkUpdate are printed and dropped, so the
			// screen stays as it was.
			e.printStackTrace();
		}
	}
}
