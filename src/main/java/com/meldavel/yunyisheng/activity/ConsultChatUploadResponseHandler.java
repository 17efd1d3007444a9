/*
 * Success callback for an image upload request. It casts the Volley result to a JSONObject and
 * passes it unchanged to the chat activity's handleUploadResponse.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ConsultChatUploadResponseHandler implements Response.Listener {
    final ConsultChatActivity activity;

    ConsultChatUploadResponseHandler(ConsultChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
        activity.handleUploadResponse(response);
    }
}
