/*
 * Posts the trimmed input text with the token and case id to hcChatSendUrl through an UploadTask
 * with an empty file list, then clears the input.
 */
package com.meldavel.yunyisheng.activity;

import android.text.TextUtils;
import android.view.View;

import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.UploadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the typed text into the case's chat (the same form as a photo, without a file).
 */
class ChatSendClickListener implements View.OnClickListener {
    final Activity_HC_Chat activity;

    ChatSendClickListener(Activity_HC_Chat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.messageInput.getText().toString().trim();
        // Whitespace-only input trims to empty and sends nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Map params = new HashMap();
        params.put("token", activity.getAuthToken());
        params.put("id", activity.hcId);
        params.put("content", text);
        new UploadTask(activity, ApiUrls.hcChatSendUrl, new ChatUploadCallback(activity), params, new ArrayList()).execute();
        // The input is cleared as soon as the task starts, before its result is known.
        activity.messageInput.setText("");
    }
}
