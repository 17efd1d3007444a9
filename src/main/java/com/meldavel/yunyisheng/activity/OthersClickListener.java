package com.meldavel.yunyisheng.activity;

import android.view.View;

/**
 * "+": shows or hides the row of photo, camera and questionnaire buttons.
 */
class OthersClickListener implements View.OnClickListener {
    final Activity_HC_Chat activity;

    OthersClickListener(Activity_HC_Chat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buttonsLayout.setVisibility(
                activity.buttonsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
