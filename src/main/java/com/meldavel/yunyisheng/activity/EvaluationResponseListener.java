/*
 * Receives a successful network reply to the evaluation post and passes it unchanged to
 * handleEvaluationResult, which decides between success and failure.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Passes the evaluation reply to the activity.
 */
class EvaluationResponseListener implements Response.Listener<JSONObject> {
    final EvaluationActivity activity;

    EvaluationResponseListener(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.handleEvaluationResult(response);
    }
}
