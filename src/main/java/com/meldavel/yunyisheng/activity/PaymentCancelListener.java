/*
 * Its click does no work, so pressing this button has only the dialog's own effect.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;

/**
 * "稍后": the dialog just closes.
 */
class PaymentCancelListener implements DialogInterface.OnClickListener {
    final Activity_HC_Doctor_Describe activity;

    PaymentCancelListener(Activity_HC_Doctor_Describe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
