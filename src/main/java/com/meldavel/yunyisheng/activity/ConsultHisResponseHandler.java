package com.meldavel.yunyisheng.activity;

import com.a.a.v;

import org.json.JSONObject;

/**
 * Passes the history page reply to the activity.
 */
class ConsultHisResponseHandler implements v {
    final ConsultHisActivity activity;

    ConsultHisResponseHandler(ConsultHisActivity consulthisactivity) {
        super();
        this.activity = consulthisactivity;
    }

    @Override
    public void a(Object obj) {
        // A payload that is not a JSONObject throws ClassCastException.
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
        activity.handleHistory(response);
    }
}
