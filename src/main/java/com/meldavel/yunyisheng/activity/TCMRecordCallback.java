package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

/**
 * Passes the item list response to handleItemList with no result check here.
 */
class TCMRecordCallback implements com.a.a.v<JSONObject> {
    final TCMActivity activity;

    TCMRecordCallback(TCMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response) {
        handleRecordData(response);
    }

    private void handleRecordData(JSONObject response) {
        activity.handleItemList(response);
    }
}
