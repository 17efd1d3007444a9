package com.meldavel.yunyisheng.activity;

import android.view.View;

/**
 * Send button of the free question screen: the activity checks the input and submits.
 */
class FreeConsultSendListener implements View.OnClickListener {
    final FreeConsultActivity activity;

    FreeConsultSendListener(FreeConsultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onSubmitClick();
    }
}
