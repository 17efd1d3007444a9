/*
 * Pay button listener that calls ExpertOrderPaymentActivity.pay directly, ignoring the clicked
 * view.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class ExpertOrderPaymentPayListener implements View.OnClickListener {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentPayListener(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.pay();
    }
}
