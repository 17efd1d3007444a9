/*
 * Volley success listener for the payment status query: each reply is cast to a JSON object and
 * handed to handlePaymentStatus on TextAskPaymentActivity.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class TextAskPaymentStatusCallback implements Response.Listener {
    final TextAskPaymentActivity activity;

    TextAskPaymentStatusCallback(TextAskPaymentActivity textaskpaymentactivity) {
        super();
        activity = textaskpaymentactivity;
    }

    @Override
    public void onResponse(Object obj) {
        onJsonResponse((JSONObject) obj);
    }

    public void onJsonResponse( JSONObject jsonobject) {
        activity.handlePaymentStatus(jsonobject);
    }
}
