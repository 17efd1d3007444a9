/*
 * Dialog button that closes the payment screen with result code 1 and the activity's index. This
 * is the same reply the payment handler sets after a successful payment opened from the order
 * list.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ExpertOrderPaymentDoneListener implements DialogInterface.OnClickListener {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentDoneListener(ExpertOrderPaymentActivity activity) {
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
