package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

/**
 * Passes the history response to openResult unchanged, with no result check here.
 */
class TCMHisDataCallback implements com.a.a.v<JSONObject> {
    final TCMHisActivity activity;

    TCMHisDataCallback(TCMHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response) {
        handleHisData(response);
    }

    private void handleHisData(JSONObject response) {
        activity.openResult(response);
    }
}
