package com.meldavel.yunyisheng.activity;

import android.view.View;

/**
 * Login sends no captcha and LoginActivity has nothing to request one with, so a click does nothing.
 */
class CaptchaClickListener implements View.OnClickListener {
	final LoginActivity activity;

	CaptchaClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
