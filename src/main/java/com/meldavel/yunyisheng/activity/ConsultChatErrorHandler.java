/*
 * Error callback for loading the consult chat. It shows a network-unavailable toast only when the
 * request got no server response; errors that carry a response stay silent.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class ConsultChatErrorHandler implements Response.ErrorListener {
    final ConsultChatActivity activity;

    ConsultChatErrorHandler(ConsultChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(error.networkResponse == null)
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
