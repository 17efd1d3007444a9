/*
 * Handles the reply to a profile save: code "1" closes the activity, any other code shows the
 * server's message as a short toast.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalSaveCallback implements com.android.volley.Response.Listener<JSONObject> {
    final PersonalActivity activity;

    PersonalSaveCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSaveResult(response);
    }

    private void handleSaveResult(JSONObject response) {
        try {
            // Case-insensitive string match, so "1" finishes and "0" toasts; a missing key throws
            // JSONException, which is only printed.
            if (response.getString("code").equalsIgnoreCase("1")) {
                activity.finish();
            } else {
                Toast.makeText(activity.getBaseContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the dialog closes on success, failure and malformed replies alike.
        activity.dismissProgressDialog();
    }
}
