/*
 * Single-choice dialog handler that stores the hospital the user picked.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;

class DoctorChoiceDialogListener implements android.content.DialogInterface.OnClickListener {
    final DoctorActivity activity;

    DoctorChoiceDialogListener(DoctorActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The index which is used for both hospitalIds and hospitalNames, so the two arrays must
        // share the same order and length.
        activity.hospitalId = activity.hospitalIds[which];
        activity.hospitalName = (String) activity.hospitalNames[which];
    }
}
