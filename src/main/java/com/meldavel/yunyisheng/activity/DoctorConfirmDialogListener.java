/*
 * Confirm button handler. It submits a booking with the current token, the activity's doctorId and
 * whatever hospitalId the choice dialog last stored.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;

import com.meldavel.yunyisheng.d.AppConfig;

class DoctorConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
    final DoctorActivity activity;

    DoctorConfirmDialogListener(DoctorActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.submitBooking(AppConfig.getToken(), activity.doctorId, activity.hospitalId);
    }
}
