/*
 * Forwards a click to ChangePasswordActivity.validateAndSubmit, so the activity does both the
 * validation and the submission.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

	final ChangePasswordActivity activity;

	ChangePasswordClickListener(ChangePasswordActivity changePasswordActivity) {
		this.activity = changePasswordActivity;
	}

	@Override
	public void onClick(View view) {
		activity.validateAndSubmit();
	}
}
