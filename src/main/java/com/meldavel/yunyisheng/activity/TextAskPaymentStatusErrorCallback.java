/*
 * Volley error listener for the payment status query, with the same steps as
 * TextAskPaymentErrorCallback: close the progress dialog, then toast only when no network response
 * exists.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class TextAskPaymentStatusErrorCallback implements Response.ErrorListener {
    final TextAskPaymentActivity activity;

    TextAskPaymentStatusErrorCallback(TextAskPaymentActivity textaskpaymentactivity) {
        super();
        activity = textaskpaymentactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        // Dismissing before the check closes the dialog for server errors too, not only for lost
        // connections.
        activity.dismissProgressDialog();
        if (volleyerror.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "\u7F51\u7EDC\u8FDE\u63A5\u4E0D\u53EF\u7528\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5", 0).show();
        }
    }
}
