/*
 * Session error listener for the history screen: an authentication failure clears the token and
 * brings LoginActivity forward for a result with request code 0 and isJustFinish true, while a
 * failure with no HTTP response shows a long network-unavailable toast.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.meldavel.yunyisheng.d.AppConfig;

class TCMHisSessionErrorListener implements Response.ErrorListener {
    final TCMHisActivity activity;

    TCMHisSessionErrorListener(TCMHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof AuthFailureError) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            // REORDER_TO_FRONT brings an existing LoginActivity to the top of the task rather than
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivityForResult(intent, 0);
        }
        if (error.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }
        // Runs for every error, AuthFailureError or not.
        activity.recordListView.onLoadMoreComplete();
    }
}
