/*
 * Opens the doctors list from a CouponAdapter row, starting it through the adapter's activity.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

class DoctorClickListener implements View.OnClickListener {

	final CouponAdapter adapter;
	private final int type;

	DoctorClickListener(CouponAdapter adapter, int type) {
		this.adapter = adapter;
		this.type = type;
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		// Types 1 and 2 both open Activity_Doctors. Any other type leaves intent null, and the
		// click does nothing.
		switch (type) {
		case 1:
			intent = new Intent(adapter.activity, Activity_Doctors.class);
			break;
		case 2:
			intent = new Intent(adapter.activity, Activity_Doctors.class);
			break;

		default:
			break;
		}

		if (intent != null) {
			adapter.activity.startActivity(intent);
		}
	}
}
