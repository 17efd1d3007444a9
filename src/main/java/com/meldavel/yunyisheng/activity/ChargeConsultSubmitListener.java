/*
 * Submit button handler that hands the whole submission to the activity's submit method, whatever
 * view was clicked.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class ChargeConsultSubmitListener implements View.OnClickListener {
    final ChargeConsultActivity activity;

    ChargeConsultSubmitListener(ChargeConsultActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
    	activity.submit();
    }
}
