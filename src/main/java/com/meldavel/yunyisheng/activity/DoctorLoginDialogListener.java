/*
 * Dialog button handler that starts the intent supplied at construction for a result with request
 * code 0, so the doctor activity is called back when that screen returns.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;
import android.content.Intent;

class DoctorLoginDialogListener implements android.content.DialogInterface.OnClickListener {
    final DoctorActivity activity;
    private final Intent intent;

    DoctorLoginDialogListener(DoctorActivity activity, Intent intent) {
        super();
        this.activity = activity;
        this.intent = intent;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(intent, 0);
    }
}
