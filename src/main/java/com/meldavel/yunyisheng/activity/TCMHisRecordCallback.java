package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

/**
 * Hands the record response to handleRecordList as is, with no result check.
 */
class TCMHisRecordCallback implements com.a.a.v<JSONObject> {
    final TCMHisActivity activity;

    TCMHisRecordCallback(TCMHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response) {
        handleHisRecords(response);
    }

    private void handleHisRecords(JSONObject response) {
        activity.handleRecordList(response);
    }
}
