/*
 * Opens FreeConsultActivity from the main screen with the boolean extra isFree set to true. No
 * result is awaited.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

class FreeClickListener implements View.OnClickListener {
	final MainActivity activity;

	FreeClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FreeConsultActivity.class);
		intent.putExtra("isFree", true);
		activity.startActivity(intent);
	}
}
