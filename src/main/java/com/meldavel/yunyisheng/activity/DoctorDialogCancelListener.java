/*
 * Dialog button listener for DoctorActivity whose click runs no code, so pressing it only triggers
 * the dialog's own button handling.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;

class DoctorDialogCancelListener implements DialogInterface.OnClickListener {
    final DoctorActivity activity;

    DoctorDialogCancelListener(DoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
