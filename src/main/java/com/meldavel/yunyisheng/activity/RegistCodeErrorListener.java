/*
 * Error listener for the verification-code request: shows a short network-unavailable toast only
 * when the failure carries no HTTP response, then dismisses the progress dialog on every error.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class RegistCodeErrorListener implements Response.ErrorListener {
    final RegistActivity activity;

    RegistCodeErrorListener(RegistActivity activity) {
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
