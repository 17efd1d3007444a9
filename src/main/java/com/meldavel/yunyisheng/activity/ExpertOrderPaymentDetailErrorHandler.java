package com.meldavel.yunyisheng.activity;

import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.meldavel.yunyisheng.d.AppConfig;

/**
 * Error callback for the order-detail request.
 */
class ExpertOrderPaymentDetailErrorHandler implements Response.ErrorListener {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentDetailErrorHandler(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // On the AuthFailureError path only the token is cleared and login opened. The progress dialog is
        // dismissed only in the else-if branch.
        if (error instanceof AuthFailureError) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivityForResult(intent, 0);

        } else if (error.networkResponse == null) {
            activity.dismissProgressDialog();
        }
    }
}
