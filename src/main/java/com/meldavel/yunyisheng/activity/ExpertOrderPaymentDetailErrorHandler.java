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

        // The progress dialog is dismissed on every path; on the AuthFailureError path the token is
        // also cleared and login opened.
        activity.dismissProgressDialog();
        if (error instanceof AuthFailureError) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivityForResult(intent, 0);

        }
    }
}
