/*
 * Passes each Volley response for the chat messages, cast to a JSONObject, to
 * Activity_HC_Chat.handleMessagesResponse.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ChatLoadListener implements Response.Listener {
    final Activity_HC_Chat activity;

    ChatLoadListener(Activity_HC_Chat activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        activity.handleMessagesResponse((JSONObject) response);
    }
}
