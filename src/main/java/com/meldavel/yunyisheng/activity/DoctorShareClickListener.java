/*
 * Sends a click on the share control to the doctor screen's shareDoctor; the listener keeps no
 * state of its own.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class DoctorShareClickListener implements View.OnClickListener {
    final DoctorActivity activity;

    DoctorShareClickListener(DoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDoctor();
    }
}
