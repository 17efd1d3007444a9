/*
 * Volley success listener that hands each JSON reply for its request unchanged to
 * MedicalRecordDetailActivity.showDetail, reading no field of the reply itself.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

class MedicalRecordDetailDataCallback implements com.android.volley.Response.Listener<JSONObject> {
    final MedicalRecordDetailActivity activity;

    MedicalRecordDetailDataCallback(MedicalRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleDetailData(response);
    }

    private void handleDetailData(JSONObject response) {
        activity.showDetail(response);
    }
}
