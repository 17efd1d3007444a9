package com.meldavel.yunyisheng.home;

import com.android.volley.Response;
import com.meldavel.yunyisheng.audio.JsonResultChecker;

import org.json.JSONObject;

class JsonSuccessListener implements Response.Listener {
    final HomeFragment fragment;

    JsonSuccessListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    public void handleResponse(JSONObject response) {
        // Set before binding, only for a successful response, so onResume() re-requests after a
        // failed one.
        fragment.homeLoaded = JsonResultChecker.isSuccess(response);
        fragment.bindHomeData(response);
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

}
