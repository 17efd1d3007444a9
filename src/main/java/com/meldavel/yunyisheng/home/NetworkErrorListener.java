/*
 * Volley error callback that only informs the user: unlike ErrorListener it leaves the buttons
 * alone, and it shows a toast only when no HTTP reply arrived and the fragment has an activity.
 */
package com.meldavel.yunyisheng.home;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NetworkErrorListener implements Response.ErrorListener {
    final PhysiqueFragment fragment;

    NetworkErrorListener(PhysiqueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse == null && fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
