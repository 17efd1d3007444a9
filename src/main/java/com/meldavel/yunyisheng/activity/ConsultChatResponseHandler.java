/*
 * Success callback for sending a chat reply. It casts the Volley result to a JSONObject and hands
 * it to handleReplySent on the chat activity.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ConsultChatResponseHandler implements Response.Listener {
    final ConsultChatActivity activity;

    ConsultChatResponseHandler(ConsultChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
        activity.handleReplySent(response);
    }
}
