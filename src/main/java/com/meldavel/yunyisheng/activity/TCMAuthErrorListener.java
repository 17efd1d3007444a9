/*
 * Error listener for the test page requests: an authentication failure clears the token, starts
 * LoginActivity in a fresh task and finishes this activity, and no HTTP response gives a long
 * toast. Every error then re-enables the next button and steps groupNumber and currentPage back
 * one, e.g. 3 becomes 2.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.meldavel.yunyisheng.d.AppConfig;

class TCMAuthErrorListener implements Response.ErrorListener {
    final TCMActivity activity;

    TCMAuthErrorListener(TCMActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof AuthFailureError) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK clears every activity in the task, so back from login does
            // not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
        if (error.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }
        activity.nextPageButton.setEnabled(true);
        activity.groupNumber--;
        activity.currentPage--;
    }
}
