/*
 * Forwards the order request's success response, cast to a JSONObject, to
 * Activity_HC_Doctor_Describe.handleOrderResponse.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class DescribeOrderListener implements Response.Listener {
    final Activity_HC_Doctor_Describe activity;

    DescribeOrderListener(Activity_HC_Doctor_Describe activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        activity.handleOrderResponse((JSONObject) response);
    }
}
