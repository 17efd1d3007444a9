/*
 * Volley success listener for the price reply. It casts the body to JSONObject and passes it to
 * ExpertOrderPaymentActivity.loadCoupons.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ExpertOrderPaymentPriceCallback implements Response.Listener {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentPriceCallback(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {
        handlePrice((JSONObject) response);
    }
    public void handlePrice(JSONObject data) {
        activity.loadCoupons(data);
    }
}
