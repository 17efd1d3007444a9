/*
 * Handles a tap on the send-code button: a non-empty user name triggers sendCaptcha and starts a
 * SendCodeTimer bound to that button; an empty field gets an error hint asking for the phone
 * number.
 */
package com.meldavel.yunyisheng.activity;

import android.text.TextUtils;
import android.view.View;

import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.widget.SendCodeTimer;

class RegistSendCodeClickListener implements View.OnClickListener {
    final RegistActivity activity;
    private final android.widget.Button sendButton;

    RegistSendCodeClickListener(RegistActivity activity, android.widget.Button sendButton) {
        this.activity = activity;
        this.sendButton = sendButton;
    }

    @Override
    public void onClick(View v) {
        String userName = activity.userNameEdit.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so a name made of spaces still
        // sends a captcha request.
        if (!TextUtils.isEmpty(userName)) {
            activity.sendCaptcha(AppConfig.getAppId(), userName);
            SendCodeTimer timer = new SendCodeTimer();
            timer.bind(activity.getApplicationContext(), sendButton);
            timer.start();
        } else {
            activity.userNameEdit.setError("请输入手机号");
        }
    }
}
