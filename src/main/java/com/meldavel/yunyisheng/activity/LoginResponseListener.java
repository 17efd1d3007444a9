package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.meldavel.yunyisheng.audio.JsonResultChecker;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<JSONObject> {
	final LoginActivity activity;
	private final String phone;

	LoginResponseListener(LoginActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.dismissProgressDialog();
		try {
			if (JsonResultChecker.isSuccess(response)) {
				JSONObject data = response.getJSONObject("data");
				activity.saveLoginInfo(data.getString("token"), data.optString("avatar", ""),
						data.optString("name", ""), phone, data.optString("uid", ""));
				// Opened by a screen that asked for login: go back to it. Otherwise (after a
				// password reset or a logout) the home screen opens.
				if (!activity.isJustFinish) {
					activity.startActivity(new Intent(activity, Activity_Main.class));
				}
				activity.finish();
			} else {
				Toast.makeText(activity.getBaseContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
