package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

/**
 * Hands the submit response to handleSubmitResult as is, with no result check.
 */
class TCMDetailCallback implements com.android.volley.Response.Listener<JSONObject> {
    final TCMActivity activity;

    TCMDetailCallback(TCMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleTcmDetailData(response);
    }

    private void handleTcmDetailData(JSONObject response) {
        activity.handleSubmitResult(response);
    }
}
