package com.meldavel.yunyisheng.activity;

import android.content.Intent;

import com.a.a.a_2;
import com.a.a.aa;
import com.a.a.u;
import com.meldavel.yunyisheng.d.AppConfig;

/**
 * Error callback for the order-detail request.
 */
class ExpertOrderPaymentDetailErrorHandler implements u {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentDetailErrorHandler(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(aa error) {

        // On the a_2 path only the token is cleared and login opened. The progress dialog is
        // dismissed only in the else-if branch.
        if (error instanceof a_2) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivityForResult(intent, 0);

        } else if (error.a == null) {
            activity.dismissProgressDialog();
        }
    }
}
