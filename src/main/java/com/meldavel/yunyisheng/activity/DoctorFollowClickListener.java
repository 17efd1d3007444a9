/*
 * Routes a tap on the follow area to DoctorActivity.followDoctor, which checks the login and sends
 * the request.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class DoctorFollowClickListener implements View.OnClickListener {
    final DoctorActivity activity;

    DoctorFollowClickListener(DoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.followDoctor();
    }
}
