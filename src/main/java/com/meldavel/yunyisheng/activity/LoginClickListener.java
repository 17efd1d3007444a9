/*
 * Hands each click on its view to LoginActivity.attemptLogin, which does the work.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.attemptLogin();
	}
}
