/*
 * Click handler on MainActivity that starts ChargeConsultActivity with a bare intent carrying no
 * extras.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

class ChargeClickListener implements View.OnClickListener {
	final MainActivity activity;

	ChargeClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ChargeConsultActivity.class));
	}
}
