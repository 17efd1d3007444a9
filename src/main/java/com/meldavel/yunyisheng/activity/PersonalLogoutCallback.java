package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalLogoutCallback implements com.android.volley.Response.Listener<JSONObject> {
    final PersonalActivity activity;

    PersonalLogoutCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleLogoutResult(response);
    }

    private void handleLogoutResult(JSONObject response) {
        try {
            // Success is the string "1" under any case; a missing code or message key is only
            // logged.
            if (response.getString("code").equalsIgnoreCase("1")) {
                activity.finish();
            } else {
                Toast.makeText(activity.getBaseContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dismissed on every path, including parse errors.
        activity.dismissProgressDialog();
    }
}
