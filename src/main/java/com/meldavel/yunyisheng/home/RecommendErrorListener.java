package com.meldavel.yunyisheng.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RecommendErrorListener implements Response.ErrorListener {
    final HomeFragment fragment;

    RecommendErrorListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onErrorResponse(VolleyError errorResp) {
        // Nothing is done; lastLoadTime stays old, so the next onResume() requests articles again.
        if (errorResp instanceof com.android.volley.AuthFailureError) {
        }
    }

}
