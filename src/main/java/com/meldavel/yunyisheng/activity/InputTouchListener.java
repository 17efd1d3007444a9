package com.meldavel.yunyisheng.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the list or the input closes the row of extra buttons; the touch goes on as usual.
 */
class InputTouchListener implements View.OnTouchListener {
    final Activity_HC_Chat activity;

    InputTouchListener(Activity_HC_Chat activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.buttonsLayout.setVisibility(View.GONE);
        return false;
    }
}
