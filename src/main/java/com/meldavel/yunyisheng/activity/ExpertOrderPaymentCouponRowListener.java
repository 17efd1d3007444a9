package com.meldavel.yunyisheng.activity;

import android.view.View;

/**
 * A tap on a coupon row makes that coupon the chosen one.
 */
class ExpertOrderPaymentCouponRowListener implements View.OnClickListener {
	final ExpertOrderPaymentCouponAdapter adapter;
	final int position;

	ExpertOrderPaymentCouponRowListener(ExpertOrderPaymentCouponAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.activity.selectedIndex = position;
		adapter.notifyDataSetChanged();
	}
}
