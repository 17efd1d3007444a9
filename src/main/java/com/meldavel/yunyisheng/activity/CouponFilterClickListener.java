/*
 * Switches the coupon list between the couponType values "Y" and "N" and updates the footer label
 * to match. It then reloads from page one with the current auth token while the footer shows
 * progress.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class CouponFilterClickListener implements View.OnClickListener {
	final Activity_MyCoupon activity;

	CouponFilterClickListener(Activity_MyCoupon activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		// Paging restarts and the list is emptied, so rows from the previous filter don't remain.
		activity.pageId = 1;
		activity.coupons.clear();
		// Any value other than "Y" or "N" is left unchanged, yet the reload still runs.
		if ("Y".equals(activity.couponType)) {
			activity.couponType = "N";
			activity.rightFooterText.setText("\u67e5\u770b\u8fc7\u671f\u52b5");

		} else if ("N".equals(activity.couponType)) {
			activity.couponType = "Y";
			activity.rightFooterText.setText("\u67e5\u770b\u672a\u8fc7\u671f\u52b5");

		}
		activity.footerProgress.setVisibility(View.VISIBLE);
		activity.footerTextLayout.setVisibility(View.GONE);
		activity.loadCoupons(activity.pageId, activity.getAuthToken());
	}
}
