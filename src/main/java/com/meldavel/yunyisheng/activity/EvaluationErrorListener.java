/*
 * Handles a failed evaluation post, closing the progress dialog before anything else.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldavel.yunyisheng.d.AppConfig;

/**
 * Evaluation failure: a stale token leads to login, no answer to the network toast.
 */
class EvaluationErrorListener implements Response.ErrorListener {
    final EvaluationActivity activity;

    EvaluationErrorListener(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        // An auth failure clears the stored token and opens login, reusing an existing login
        // screen if there is one. Login is started for a result with isJustFinish set. Any other
        // error that carried an HTTP response shows nothing.
        if (error instanceof AuthFailureError) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivityForResult(intent, 0);
        } else if (error.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
