/*
 * Retries the coupon load for the current pageId and token without clearing the list. The footer
 * spinner replaces the footer text until a response or error handler changes it back.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class CouponRefreshClickListener implements View.OnClickListener {
	final Activity_MyCoupon activity;

	CouponRefreshClickListener(Activity_MyCoupon activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		activity.footerProgress.setVisibility(View.VISIBLE);
		activity.footerTextLayout.setVisibility(View.GONE);
		activity.loadCoupons(activity.pageId, activity.getAuthToken());
	}
}
