/*
 * Handles a failed coupon list request. An auth failure sends the user to LoginActivity for a
 * result, and a missing network response shows a long toast. In every case the footer switches
 * from the spinner back to its text row.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class CouponErrorHandler implements com.android.volley.Response.ErrorListener {
	final Activity_MyCoupon activity;

	CouponErrorHandler(Activity_MyCoupon activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// Both checks can apply to one error. Login opens with request code 0 and an isJustFinish
		// extra set to true.
		if (error instanceof com.android.volley.AuthFailureError) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("isJustFinish", true);
			activity.startActivityForResult(intent, 0);
		}
		if (error.networkResponse == null) {
			Toast.makeText(activity.getBaseContext(), "\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_LONG).show();
		}
		// Done on every error, so the footer controls reappear after a load started by either
		// click listener.
		activity.footerProgress.setVisibility(View.GONE);
		activity.footerTextLayout.setVisibility(View.VISIBLE);

	}
}
