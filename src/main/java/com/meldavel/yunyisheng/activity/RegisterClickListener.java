/*
 * Click handler on the login screen that starts the registration activity and leaves the login
 * activity open beneath it.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;

	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RegistActivity.class));
	}
}
