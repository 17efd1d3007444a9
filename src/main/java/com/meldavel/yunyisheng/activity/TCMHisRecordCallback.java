/*
 * Passes each record-page reply whole to TCMHisActivity.handleRecordList, without reading any
 * field of it here.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

class TCMHisRecordCallback implements com.android.volley.Response.Listener<JSONObject> {
    final TCMHisActivity activity;

    TCMHisRecordCallback(TCMHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleHisRecords(response);
    }

    private void handleHisRecords(JSONObject response) {
        activity.handleRecordList(response);
    }
}
