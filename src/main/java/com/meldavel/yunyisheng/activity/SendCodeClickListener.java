package com.meldavel.yunyisheng.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.widget.SendCodeTimer;

class SendCodeClickListener implements View.OnClickListener {

	final ChangePasswordActivity activity;
	private final Button sendButton;

	SendCodeClickListener(ChangePasswordActivity changePasswordActivity, Button sendButton) {
		this.activity = changePasswordActivity;
		this.sendButton = sendButton;
	}

	@Override
	public void onClick(View view) {
		String phone = activity.userNameEdit.getText().toString();
		// The code is requested and the countdown started only for a non-empty phone. Otherwise
		// the field gets an error and nothing is sent.
		if (!TextUtils.isEmpty(phone)) {
			// Send request
			activity.sendCaptcha(AppConfig.getAppId(), phone);

			SendCodeTimer timer = new SendCodeTimer();
			timer.bind(activity.getApplicationContext(), sendButton);
			timer.start();
		} else {
			activity.userNameEdit.setError("请输入手机号");
		}
	}
}
