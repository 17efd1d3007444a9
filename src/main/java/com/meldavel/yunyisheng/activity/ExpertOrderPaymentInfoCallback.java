package com.meldavel.yunyisheng.activity;

import com.a.a.v;

import org.json.JSONObject;

/**
 * Forwards payment-info data to getPaymentInfo. A non-JSONObject response throws
 * ClassCastException.
 */
class ExpertOrderPaymentInfoCallback implements v {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentInfoCallback(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        handlePaymentInfo((JSONObject) response);
    }
    public void handlePaymentInfo(JSONObject data){
        activity.getPaymentInfo(data);
    }
}
