/*
 * Click listener for Activity_Doctors that closes the screen by finishing the activity.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class DoctorsFinishClickListener implements View.OnClickListener {
    final Activity_Doctors activity;

    DoctorsFinishClickListener(Activity_Doctors activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
