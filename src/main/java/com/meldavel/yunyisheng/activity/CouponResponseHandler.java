/*
 * Receives the coupon list response from Volley and hands the JSON object to
 * Activity_MyCoupon.parseCoupons. The cast in onResponse assumes the request yields a JSONObject.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

class CouponResponseHandler implements com.android.volley.Response.Listener {
	final Activity_MyCoupon activity;

	CouponResponseHandler(Activity_MyCoupon activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleCouponList((JSONObject) response);
	}

	public void handleCouponList(JSONObject response) {
		activity.parseCoupons(response);
	}
}
