/*
 * Volley error listener for the expert order list. An auth failure opens login and waits for a
 * result, and an error without a network response shows a connection toast. On every path both
 * list spinners are stopped.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class ExpertOrderErrorHandler implements Response.ErrorListener {
    final ExpertOrderActivity activity;

    ExpertOrderErrorHandler(ExpertOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On an AuthFailureError login is opened with isJustFinish. Unlike the other handlers, the stored
        // token is left as is here.
        if (error instanceof AuthFailureError) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivityForResult(intent, 0);

        } else if (error.networkResponse == null){
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }
        // Both completions run on every path, so neither the load-more footer nor the
        // pull-to-refresh header is left spinning.
        activity.orderListView.onLoadMoreComplete();
        activity.orderListView.onRefreshComplete();
    }
}
