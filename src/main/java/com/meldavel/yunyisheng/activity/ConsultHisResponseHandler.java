/*
 * Success callback for a history page request. The Volley result is cast to a JSONObject and
 * passed to handleHistory on the history activity.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ConsultHisResponseHandler implements Response.Listener {
    final ConsultHisActivity activity;

    ConsultHisResponseHandler(ConsultHisActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
        activity.handleHistory(response);
    }
}
