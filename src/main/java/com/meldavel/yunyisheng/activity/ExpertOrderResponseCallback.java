/*
 * Volley success listener for the expert order list. It casts the reply to JSONObject and hands it
 * to ExpertOrderActivity.handleOrderList.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ExpertOrderResponseCallback implements Response.Listener {
    final ExpertOrderActivity activity;

    ExpertOrderResponseCallback(ExpertOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleExpertOrderList((JSONObject) response);
    }

    public void handleExpertOrderList(JSONObject response) {
        activity.handleOrderList(response);
    }
}
