/*
 * Opens the password-change screen from login with a plain startActivity. Login stays beneath it,
 * and no result is awaited.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

class ForgetPwdClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ForgetPwdClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
	}
}
