/*
 * Negative button of the leave-questionnaire dialog. It only dismisses the dialog, so the
 * questionnaire and its answers stay as they were.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;

/**
 * "取消": stays on the questionnaire.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {
    final Activity_HC_Questionnaire activity;

    ExitCancelListener(Activity_HC_Questionnaire activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
