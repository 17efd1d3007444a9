package com.meldavel.yunyisheng.activity;

import com.a.a.v;

import org.json.JSONObject;

/**
 * Passes the reply-sent result to the activity.
 */
class ConsultChatResponseHandler implements v {
    final ConsultChatActivity activity;

    ConsultChatResponseHandler(ConsultChatActivity questionchatactivity) {
        super();
        this.activity = questionchatactivity;
    }

    @Override
    public void a(Object obj) {
        // A payload that is not a JSONObject throws ClassCastException here.
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
        activity.handleReplySent(response);
    }
}
