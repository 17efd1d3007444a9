/*
 * Volley error listener for the test screen that shows a short network-unavailable toast only when
 * no HTTP response came back; errors carrying a response, auth failures included, have no visible
 * effect here.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class TCMNetworkErrorListener implements Response.ErrorListener {
    final TCMActivity activity;

    TCMNetworkErrorListener(TCMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
