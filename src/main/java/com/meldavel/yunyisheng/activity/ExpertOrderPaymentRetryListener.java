/*
 * Click on the coupon view. It blocks further taps, empties couponList, and asks the activity to
 * check the order status again.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class ExpertOrderPaymentRetryListener implements View.OnClickListener {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentRetryListener(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //优惠
        activity.couponMoneyView.setClickable(false);
        // Cleared before checkOrderStatus runs, so stale coupons are gone by then.
        activity.couponList.clear();
        activity.checkOrderStatus();
    }
}
