package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the payment screen for a result; result 1 closes the description too.
 */
class PaymentConfirmListener implements DialogInterface.OnClickListener {
    final Activity_HC_Doctor_Describe activity;
    private final Intent intent;

    PaymentConfirmListener(Activity_HC_Doctor_Describe activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(intent, 0);
    }
}
