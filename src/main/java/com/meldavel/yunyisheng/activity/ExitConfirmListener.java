/*
 * Positive button of the leave-questionnaire dialog. It calls finish on the questionnaire, and no
 * request is sent from this path.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;

/**
 * "确定": leaves the questionnaire without submitting.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final Activity_HC_Questionnaire activity;

    ExitConfirmListener(Activity_HC_Questionnaire activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
