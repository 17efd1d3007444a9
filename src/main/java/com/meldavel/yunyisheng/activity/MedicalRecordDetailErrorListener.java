/*
 * Handles Volley failures for the record detail request: an authentication failure brings
 * LoginActivity forward for a result with request code 0, and a failure with no HTTP response
 * shows a long network-unavailable toast.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class MedicalRecordDetailErrorListener implements Response.ErrorListener {
    final MedicalRecordDetailActivity activity;

    MedicalRecordDetailErrorListener(MedicalRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The two checks are independent, so an AuthFailureError with a null networkResponse both opens login and
        // shows the toast.
        if (error instanceof AuthFailureError) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // REORDER_TO_FRONT brings a LoginActivity already in the task to the top instead of
            // stacking a second instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivityForResult(intent, 0);
        }
        if (error.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
