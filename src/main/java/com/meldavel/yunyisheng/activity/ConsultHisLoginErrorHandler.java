/*
 * Handles failed history requests by possibly sending the user to log in, warning about missing
 * connectivity, and ending the list's loading indicators.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.meldavel.yunyisheng.d.AppConfig;

/**
 * History failure handler; an AuthFailureError also forces a new login.
 */
class ConsultHisLoginErrorHandler implements Response.ErrorListener {
    final ConsultHisActivity activity;

    ConsultHisLoginErrorHandler(ConsultHisActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(error instanceof AuthFailureError){
        	// The stored token is emptied before the login screen opens, so any later getToken
        	// call sees no login.
        	AppConfig.setToken("");
        	Intent intent = new Intent(activity, LoginActivity.class);   
	        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	        intent.putExtra("isJustFinish", true);
	        // The login screen is started for a result with request code 0. REORDER_TO_FRONT
	        // brings an existing login activity forward instead of stacking a new one.
	        activity.startActivityForResult(intent, 0);
        }
        if(error.networkResponse == null)
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
		// Both completion calls run for every error, so neither the load-more footer nor the pull
		// header keeps spinning.
		activity.listView.onLoadMoreComplete();
		activity.listView.onRefreshComplete();
    }
}
