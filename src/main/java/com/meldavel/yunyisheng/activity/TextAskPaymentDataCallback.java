/*
 * Volley success listener that casts each reply to a JSON object and hands it to startPayment on
 * TextAskPaymentActivity; a reply that is not a JSONObject throws ClassCastException.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class TextAskPaymentDataCallback implements Response.Listener {
    final TextAskPaymentActivity activity;

    TextAskPaymentDataCallback(TextAskPaymentActivity textaskpaymentactivity) {
        super();
        activity = textaskpaymentactivity;
    }

    @Override
    public void onResponse(Object obj) {
        onJsonResponse((JSONObject) obj);
    }

    public void onJsonResponse( JSONObject jsonobject) {
        activity.startPayment(jsonobject);
    }
}
