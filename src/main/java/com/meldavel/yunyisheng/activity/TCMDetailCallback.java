package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

/**
 * Hands the submit response to handleSubmitResult as is, with no result check.
 */
class TCMDetailCallback implements com.a.a.v<JSONObject> {
    final TCMActivity activity;

    TCMDetailCallback(TCMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response) {
        handleTcmDetailData(response);
    }

    private void handleTcmDetailData(JSONObject response) {
        activity.handleSubmitResult(response);
    }
}
