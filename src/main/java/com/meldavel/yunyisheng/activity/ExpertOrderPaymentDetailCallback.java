/*
 * Volley success listener that casts the order detail reply to JSONObject and passes it unchanged
 * to ExpertOrderPaymentActivity.checkOrderDetail.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ExpertOrderPaymentDetailCallback implements Response.Listener {

    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentDetailCallback(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handlePaymentDetail((JSONObject) response);
    }

    public void handlePaymentDetail(JSONObject data) {
        activity.checkOrderDetail(data);
    }
}
