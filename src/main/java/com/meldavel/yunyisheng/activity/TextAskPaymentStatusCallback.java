package com.meldavel.yunyisheng.activity;

import com.a.a.v;

import org.json.JSONObject;

class TextAskPaymentStatusCallback implements v {
    final TextAskPaymentActivity activity;

    TextAskPaymentStatusCallback(TextAskPaymentActivity textaskpaymentactivity) {
        super();
        activity = textaskpaymentactivity;
    }

    @Override
    public void a( Object obj) {
        onJsonResponse((JSONObject) obj);
    }

    public void onJsonResponse( JSONObject jsonobject) {
        activity.handlePaymentStatus(jsonobject);
    }
}
