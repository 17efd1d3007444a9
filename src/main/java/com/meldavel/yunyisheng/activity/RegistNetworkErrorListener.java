/*
 * Volley error listener for RegistActivity that dismisses the progress dialog on every failure,
 * first showing a short network-unavailable toast when no HTTP response came back.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class RegistNetworkErrorListener implements Response.ErrorListener {
    final RegistActivity activity;

    RegistNetworkErrorListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        activity.dismissProgressDialog();
    }
}
