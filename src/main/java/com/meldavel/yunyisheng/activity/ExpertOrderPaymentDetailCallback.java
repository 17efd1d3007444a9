package com.meldavel.yunyisheng.activity;

import com.a.a.v;

import org.json.JSONObject;

/**
 * Forwards the order-detail response to checkOrderDetail.
 */
class ExpertOrderPaymentDetailCallback implements v {

    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentDetailCallback(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        handlePaymentDetail((JSONObject) response);
    }

    public void handlePaymentDetail(JSONObject data) {
        activity.checkOrderDetail(data);
    }
}
