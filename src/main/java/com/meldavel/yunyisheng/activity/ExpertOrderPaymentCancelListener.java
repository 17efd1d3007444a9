package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog.
 */
class ExpertOrderPaymentCancelListener implements DialogInterface.OnClickListener {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentCancelListener(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
