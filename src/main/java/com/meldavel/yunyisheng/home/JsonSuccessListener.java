package com.meldavel.yunyisheng.home;

import com.android.volley.Response;

import org.json.JSONObject;

class JsonSuccessListener implements Response.Listener {
    final HomeFragment fragment;

    JsonSuccessListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    public void handleResponse(JSONObject response) {
        // Set before binding and whatever the result code, so j() stops re-requesting after any
        // response.
        fragment.homeLoaded = true;
        fragment.bindHomeData(response);
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

}
