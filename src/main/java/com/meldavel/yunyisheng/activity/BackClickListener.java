package com.meldavel.yunyisheng.activity;

import android.view.View;

/**
 * Back button of the free question screen: leaves it with no confirmation.
 */
class BackClickListener implements View.OnClickListener {
    final FreeConsultActivity activity;

    BackClickListener(FreeConsultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
