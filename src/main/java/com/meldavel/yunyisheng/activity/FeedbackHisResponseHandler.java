/*
 * Receives the feedback history response from Volley and passes the JSON object to
 * Activity_FeedbackHis.parseRecords. The cast assumes a JSONObject response.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

class FeedbackHisResponseHandler implements com.android.volley.Response.Listener {
    final Activity_FeedbackHis activity;

    FeedbackHisResponseHandler(Activity_FeedbackHis activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleHistory((JSONObject) response);
    }

    public void handleHistory(JSONObject response) {
        activity.parseRecords(response);
    }
}
