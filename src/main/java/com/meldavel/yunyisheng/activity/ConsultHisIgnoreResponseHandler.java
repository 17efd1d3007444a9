/*
 * Success callback that casts the reply to a JSONObject and then takes no action on it, so the
 * request's result has no effect on the screen.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ConsultHisIgnoreResponseHandler implements Response.Listener {
    final ConsultHisActivity activity;

    ConsultHisIgnoreResponseHandler(ConsultHisActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
    }
}
