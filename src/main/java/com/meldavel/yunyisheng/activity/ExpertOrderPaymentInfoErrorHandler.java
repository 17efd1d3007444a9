/*
 * Error listener for the payment info request. It always dismisses the progress dialog, clears the
 * token and opens login on an auth failure, and shows a short toast when no network response
 * arrived.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.meldavel.yunyisheng.d.AppConfig;

class ExpertOrderPaymentInfoErrorHandler implements Response.ErrorListener {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentInfoErrorHandler(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        if (error instanceof AuthFailureError) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivityForResult(intent, 0);
        }

        // This is a separate if, so an auth failure without a network response also shows the
        // toast. The dismiss inside repeats the one above.
        if(error.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "获取信息网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
            activity.dismissProgressDialog();
        }
    }
}
