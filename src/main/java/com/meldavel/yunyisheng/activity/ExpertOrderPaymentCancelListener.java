package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;

/**
 * Coupon dialog confirm button: applies the coupon chosen in the list.
 */
class ExpertOrderPaymentCancelListener implements DialogInterface.OnClickListener {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentCancelListener(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.selectedIndex >= 0) activity.selectCoupon(activity.selectedIndex);

    }
}
