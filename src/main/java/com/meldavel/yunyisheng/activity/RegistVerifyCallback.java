/*
 * Handles the reply to the code-verification step: if JsonResultChecker accepts it, the activity's
 * register is called with the user name and password captured at construction plus the reply's
 * data string; otherwise the server's message is toasted.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.meldavel.yunyisheng.audio.JsonResultChecker;

class RegistVerifyCallback implements com.android.volley.Response.Listener<JSONObject> {
    final RegistActivity activity;
    private final String userName;
    private final String password;

    RegistVerifyCallback(RegistActivity activity, String userName, String password) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleVerifyResult(response);
    }

    private void handleVerifyResult(JSONObject response) {
        try {
            if (JsonResultChecker.isSuccess(response)) {
                // getString turns a non-string data value into its text and throws JSONException
                // if data is missing, in which case register is skipped and only the trace prints.
                activity.register(userName, password, response.getString("data"));
            } else {
                Toast.makeText(activity.getBaseContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.dismissProgressDialog();
    }
}
