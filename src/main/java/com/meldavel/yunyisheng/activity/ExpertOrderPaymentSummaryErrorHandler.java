package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.a.a.a_2;
import com.a.a.aa;
import com.a.a.u;
import com.meldavel.yunyisheng.d.AppConfig;

/**
 * Error callback for the order-summary request.
 */
class ExpertOrderPaymentSummaryErrorHandler implements u {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentSummaryErrorHandler(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(aa error) {
        // Not exclusive with the toast check below, so one error can trigger both.
        if (error instanceof a_2) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivityForResult(intent, 0);
        }

        if(error.a == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
