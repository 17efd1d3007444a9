package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

/**
 * Error callback for DoctorActivity requests.
 */
class DoctorNetworkErrorHandler implements Response.ErrorListener {
    final DoctorActivity activity;

    DoctorNetworkErrorHandler(DoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only errors whose networkResponse is null get the network-unavailable toast. All others are
        // silently ignored.
        if (error.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast
                    .LENGTH_LONG).show();
        }
    }
}
