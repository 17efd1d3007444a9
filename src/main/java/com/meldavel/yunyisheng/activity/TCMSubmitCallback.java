/*
 * Volley success listener for the test submission that passes each JSON reply unchanged to
 * TCMActivity.handleSubmitResult, reading nothing from it.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

class TCMSubmitCallback implements com.android.volley.Response.Listener<JSONObject> {
    final TCMActivity activity;

    TCMSubmitCallback(TCMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSubmitData(response);
    }

    private void handleSubmitData(JSONObject response) {
        activity.handleSubmitResult(response);
    }
}
