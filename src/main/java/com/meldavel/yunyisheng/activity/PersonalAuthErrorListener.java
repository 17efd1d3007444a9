/*
 * Reacts to Volley failures on the personal profile screen. An authentication failure clears the
 * token held by AppConfig and brings LoginActivity forward for a result with request code 0 and
 * isJustFinish true; a failure without any HTTP response shows a long network-unavailable toast.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.meldavel.yunyisheng.d.AppConfig;

class PersonalAuthErrorListener implements Response.ErrorListener {
    final PersonalActivity activity;

    PersonalAuthErrorListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On an AuthFailureError the token is cleared first, then login opens with isJustFinish
        // set; the toast check below runs regardless.
        if (error instanceof AuthFailureError) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            // REORDER_TO_FRONT reuses a LoginActivity already in the task rather than creating
            // another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivityForResult(intent, 0);
        }
        if (error.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
