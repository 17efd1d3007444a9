/*
 * Closes the progress dialog, then checks the two error cases independently. An auth failure that
 * also has no network response therefore both opens the login screen and shows the toast.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Order errors: an expired login goes to the login screen, a missing network shows a toast.
 */
class DescribeErrorListener implements Response.ErrorListener {
    final Activity_HC_Doctor_Describe activity;

    DescribeErrorListener(Activity_HC_Doctor_Describe activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        if (error instanceof AuthFailureError) {
            activity.clearAuthToken();
            Intent intent = new Intent(activity, LoginActivity.class);
            // REORDER_TO_FRONT brings an existing login screen forward instead of stacking a new
            // one; isJustFinish goes along as an extra.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivity(intent);
        }
        if (error.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
