/*
 * Volley success callback for a JSON request; it passes the response object unchanged to the
 * fragment's handleQuestionsResult.
 */
package com.meldavel.yunyisheng.home;

import com.android.volley.Response;

import org.json.JSONObject;

class JsonResponseListener implements Response.Listener<JSONObject> {
    final PhysiqueFragment fragment;

    JsonResponseListener(PhysiqueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        fragment.handleQuestionsResult(response);
    }
}
