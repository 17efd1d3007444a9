package com.meldavel.yunyisheng.activity;

import android.view.View;

class DoctorListBackClickListener implements View.OnClickListener {
    final DoctorListActivity activity;

    DoctorListBackClickListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
