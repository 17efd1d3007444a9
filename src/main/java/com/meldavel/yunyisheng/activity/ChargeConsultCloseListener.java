/*
 * Click handler that closes the consult screen by finishing its activity, with no confirmation
 * step.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class ChargeConsultCloseListener implements View.OnClickListener {
    final ChargeConsultActivity activity;

    ChargeConsultCloseListener(ChargeConsultActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
