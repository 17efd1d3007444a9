/*
 * Completes login after registration: on code "1" the token under data.token is saved through the
 * activity, MainActivity is started and this screen finishes; any other code shows the server's
 * message as a short toast.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class RegistLoginCallback implements com.android.volley.Response.Listener<JSONObject> {
    final RegistActivity activity;

    RegistLoginCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleRegistLoginResult(response);
    }

    private void handleRegistLoginResult(JSONObject response) {
        try {
            if (response.getString("code").equalsIgnoreCase("1")) {
                // Throws JSONException if data or token is absent, which skips saveToken and the
                // navigation; the exception is only printed and the dialog is still dismissed.
                String token = response.getJSONObject("data").getString("token");
                activity.saveToken(token);
                // 直接登录系统
                Intent jumpIntent = new Intent(activity, MainActivity.class);
                activity.startActivity(jumpIntent);
                // Finishing after startActivity removes this screen from the back stack once the
                // main screen opens.
                activity.finish();
            } else {
                Toast.makeText(activity.getBaseContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.dismissProgressDialog();
    }
}
