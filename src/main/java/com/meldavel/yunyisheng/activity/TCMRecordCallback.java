package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

/**
 * Passes the item list response to handleItemList with no result check here.
 */
class TCMRecordCallback implements com.android.volley.Response.Listener<JSONObject> {
    final TCMActivity activity;

    TCMRecordCallback(TCMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleRecordData(response);
    }

    private void handleRecordData(JSONObject response) {
        activity.handleItemList(response);
    }
}
