/*
 * Volley success callback for the posted answers: it re-enables upload and reset, then hands the
 * JSON reply to handleSubmitResult.
 */
package com.meldavel.yunyisheng.home;

import com.android.volley.Response;

import org.json.JSONObject;

class ResultResponseListener implements Response.Listener<JSONObject> {
    final PhysiqueFragment fragment;

    ResultResponseListener(PhysiqueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The buttons were disabled while the answers were posted.
        fragment.uploadButton.setEnabled(true);
        // The buttons are enabled before the handler runs, so whatever state handleSubmitResult
        // gives them is the one that stays.
        fragment.resetButton.setEnabled(true);
        fragment.handleSubmitResult(response);
    }
}
