package com.meldavel.yunyisheng.activity;

import android.view.View;

class DoctorBackClickListener implements View.OnClickListener {
    final DoctorActivity activity;

    DoctorBackClickListener(DoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
