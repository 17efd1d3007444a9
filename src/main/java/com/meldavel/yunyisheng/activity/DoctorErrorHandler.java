package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.a.a.aa;
import com.a.a.u;

/**
 * Network-failure toast for the doctor request.
 */
class DoctorErrorHandler implements u {
    final DoctorActivity activity;

    DoctorErrorHandler(DoctorActivity doctoractivity) {
        super();
        this.activity = doctoractivity;
    }

    @Override
    public void a(aa error) {
        if(error.a == null)
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
    }
}
