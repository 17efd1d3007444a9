/*
 * Dialog button handler whose click performs no action, ignoring both the dialog and the button
 * index.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;

class DoctorNoOpDialogListener implements android.content.DialogInterface.OnClickListener {
    final DoctorActivity activity;

    DoctorNoOpDialogListener(DoctorActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
