package com.meldavel.yunyisheng.activity;

import com.a.a.v;

import org.json.JSONObject;

/**
 * Forwards the order-list response to ExpertOrderActivity. A non-JSONObject response throws
 * ClassCastException.
 */
class ExpertOrderResponseCallback implements v {
    final ExpertOrderActivity activity;

    ExpertOrderResponseCallback(ExpertOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        handleExpertOrderList((JSONObject) response);
    }

    public void handleExpertOrderList(JSONObject response) {
        activity.handleOrderList(response);
    }
}
