/*
 * Volley success callback that casts the result to a JSONObject and passes it to the chat
 * activity's handleQuestionDetail. A result of another type would throw ClassCastException.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ConsultChatLoadResponseHandler implements Response.Listener {
    final ConsultChatActivity activity;

    ConsultChatLoadResponseHandler(ConsultChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
        activity.handleQuestionDetail(response);
    }
}
