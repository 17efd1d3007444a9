package com.meldavel.yunyisheng.activity;

import com.a.a.v;

import org.json.JSONObject;

/**
 * Forwards the order summary to showOrderInfo.
 */
class ExpertOrderPaymentSummaryCallback implements v {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentSummaryCallback(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(Object response) {
        handleSummary((JSONObject) response);
    }

    public void handleSummary(JSONObject data) {
        activity.showOrderInfo(data);
    }
}
