/*
 * Passes each article-list reply to HomeFragment.bindConsults, together with the time loadConsults
 * sent that request.
 */
package com.meldavel.yunyisheng.home;

import com.android.volley.Response;

import org.json.JSONObject;

class RecommendSuccessListener implements Response.Listener {
    final HomeFragment fragment;
    /**
     * Fixed per request, so every reply carries its own send time.
     */
    private final long timestamp;

    RecommendSuccessListener(HomeFragment homeFragment, long time) {
        fragment = homeFragment;
        timestamp = time;
    }

    public void handleResponse(JSONObject response) {
        fragment.bindConsults(response, timestamp);
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

}
