/*
 * Volley success listener that casts the payment info reply to JSONObject and hands it to
 * ExpertOrderPaymentActivity.getPaymentInfo without reading it.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ExpertOrderPaymentInfoCallback implements Response.Listener {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentInfoCallback(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handlePaymentInfo((JSONObject) response);
    }
    public void handlePaymentInfo(JSONObject data){
        activity.getPaymentInfo(data);
    }
}
