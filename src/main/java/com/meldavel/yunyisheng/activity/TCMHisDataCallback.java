/*
 * Success listener that sends each JSON reply, unread, to TCMHisActivity.openResult, so all
 * interpretation of the reply happens in that method.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

class TCMHisDataCallback implements com.android.volley.Response.Listener<JSONObject> {
    final TCMHisActivity activity;

    TCMHisDataCallback(TCMHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleHisData(response);
    }

    private void handleHisData(JSONObject response) {
        activity.openResult(response);
    }
}
