/*
 * Reacts to the result of a chat send. A 401 clears the token and restarts at the login screen. A
 * 200 whose JSON code is "1" reloads the messages. Anything else shows a retry toast.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.meldavel.yunyisheng.d.UploadCallback;
import com.meldavel.yunyisheng.d.UploadResponse;
import com.meldavel.yunyisheng.utils.JsonUtils;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * After a message or photo is sent: success reloads the chat, 401 leads to the login screen.
 */
class ChatUploadCallback implements UploadCallback {
    final Activity_HC_Chat activity;

    ChatUploadCallback(Activity_HC_Chat activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UploadResponse response) {
        // A null response counts as status 0. That fails both checks below, and the short-circuit
        // keeps getContent from being called, so it ends at the toast.
        int status = response == null ? 0 : response.getStatusLine().getStatusCode();
        if (status == HttpStatus.SC_UNAUTHORIZED) {
            activity.clearAuthToken();
            Intent intent = new Intent(activity, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the back stack, leaving the login screen
            // as the only one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        try {
            if (status == HttpStatus.SC_OK
                    && "1".equals(JsonUtils.getJsonString("code", new JSONObject(response.getContent())))) {
                activity.loadMessages(activity.getAuthToken(), activity.hcId);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(activity, "发送失败，请重试", Toast.LENGTH_LONG).show();
    }
}
