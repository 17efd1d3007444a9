/*
 * Volley success listener that casts the order summary reply to JSONObject and passes it unchanged
 * to ExpertOrderPaymentActivity.showOrderInfo.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ExpertOrderPaymentSummaryCallback implements Response.Listener {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentSummaryCallback(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {
        handleSummary((JSONObject) response);
    }

    public void handleSummary(JSONObject data) {
        activity.showOrderInfo(data);
    }
}
