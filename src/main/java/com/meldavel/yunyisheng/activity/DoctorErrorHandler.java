/*
 * Error callback for the doctor screen. A long network-unavailable toast appears only when the
 * failure carries no server response; any other error is ignored.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class DoctorErrorHandler implements Response.ErrorListener {
    final DoctorActivity activity;

    DoctorErrorHandler(DoctorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(error.networkResponse == null)
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
    }
}
