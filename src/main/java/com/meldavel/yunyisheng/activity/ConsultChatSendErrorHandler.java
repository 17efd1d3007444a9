/*
 * Error callback for sending a reply. It shows the network-unavailable toast only when there is no
 * server response, then always dismisses the activity's progress dialog so the screen is not left
 * blocked.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class ConsultChatSendErrorHandler implements Response.ErrorListener {
    final ConsultChatActivity activity;

    ConsultChatSendErrorHandler(ConsultChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(error.networkResponse == null)
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
        activity.dismissProgressDialog();
    }
}
