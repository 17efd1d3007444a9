package com.meldavel.yunyisheng.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RequestErrorListener implements Response.ErrorListener {
    final HomeFragment fragment;

    RequestErrorListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onErrorResponse(VolleyError errorResp) {
        // Nothing is done; homeLoaded stays false, so the next onResume() requests the index again.
        if (errorResp instanceof com.android.volley.AuthFailureError) {
        }
    }

}
