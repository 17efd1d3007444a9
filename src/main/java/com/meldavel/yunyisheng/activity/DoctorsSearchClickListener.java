/*
 * Click listener that opens Activity_Searcher over Activity_Doctors with a plain intent carrying
 * no extras. The current screen is left running beneath it.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

class DoctorsSearchClickListener implements View.OnClickListener {
    final Activity_Doctors activity;

    DoctorsSearchClickListener(Activity_Doctors activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Activity_Searcher.class);
        activity.startActivity(intent);
    }
}
