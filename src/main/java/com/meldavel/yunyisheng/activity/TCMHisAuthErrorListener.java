/*
 * Error listener for the test history list: an authentication failure clears the token and brings
 * LoginActivity forward for a result with isJustFinish true, and a failure lacking an HTTP
 * response shows a long network-unavailable toast; the list's load-more state is then ended.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.meldavel.yunyisheng.d.AppConfig;

class TCMHisAuthErrorListener implements Response.ErrorListener {
    final TCMHisActivity activity;

    TCMHisAuthErrorListener(TCMHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof AuthFailureError) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            // REORDER_TO_FRONT reuses a LoginActivity already in the task instead of creating
            // another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivityForResult(intent, 0);
        }
        if (error.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }
        // Called on every error, AuthFailureError or not.
        activity.recordListView.onLoadMoreComplete();
    }
}
