/*
 * Handles the reply to a verification-code request: when JsonResultChecker.isSuccess accepts it, a
 * long toast says the code was sent to the phone; otherwise the server's message is shown briefly.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.meldavel.yunyisheng.audio.JsonResultChecker;

class RegistCodeCallback implements com.android.volley.Response.Listener<JSONObject> {
    final RegistActivity activity;

    RegistCodeCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleCodeResult(response);
    }

    private void handleCodeResult(JSONObject response) {
        try {
            if (JsonResultChecker.isSuccess(response)) {
                Toast.makeText(activity.getBaseContext(), "验证码已发送到手机", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity.getBaseContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs for every reply, success or not, so the progress dialog always closes once a reply
        // arrives.
        activity.dismissProgressDialog();
    }
}
