/*
 * Volley error callback for the password-change request. It shows a network-unavailable toast when
 * no HTTP response arrived, and it always closes the progress dialog.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class ChangePasswordErrorHandler implements Response.ErrorListener {
    final ChangePasswordActivity activity;

    ChangePasswordErrorHandler(ChangePasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null networkResponse means the request got no server reply. Errors that carry a reply
        // close the dialog without any message.
        if(error.networkResponse == null)
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
        activity.dismissProgressDialog();
    }
}
