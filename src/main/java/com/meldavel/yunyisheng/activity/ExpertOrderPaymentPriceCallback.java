package com.meldavel.yunyisheng.activity;

import com.a.a.v;

import org.json.JSONObject;

/**
 * Forwards the price response to loadCoupons.
 */
class ExpertOrderPaymentPriceCallback implements v {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentPriceCallback(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(Object response) {
        handlePrice((JSONObject) response);
    }
    public void handlePrice(JSONObject data) {
        activity.loadCoupons(data);
    }
}
