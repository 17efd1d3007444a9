/*
 * Send button handler for the consult chat.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

import com.meldavel.yunyisheng.d.AppConfig;

class ConsultChatSendClickListener implements View.OnClickListener {
    final ConsultChatActivity activity;

    ConsultChatSendClickListener(ConsultChatActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
    	// The photo upload starts before the text reply, both for the same questionId. The reply
    	// text is read from the edit box at click time.
    	activity.uploadPhoto(activity.questionId);
    	activity.sendReply(AppConfig.getToken(), activity.questionId, activity.replyEdit.getText().toString());
    }
}
