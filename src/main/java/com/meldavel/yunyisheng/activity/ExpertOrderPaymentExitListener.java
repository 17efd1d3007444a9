/*
 * Dialog button that leaves the payment screen, returning result code 1 with the index extra. Its
 * body matches the done listener, so the caller gets the same result from either.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ExpertOrderPaymentExitListener implements DialogInterface.OnClickListener {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentExitListener(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("index", activity.index);
        activity.setResult(1,intent);
        activity.finish();
    }
}
