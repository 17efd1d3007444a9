/*
 * Volley error listener for the doctors list. It shows a long toast only when no network response
 * arrived, then ends the list's load-more state in either case.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class DoctorsErrorCallback implements Response.ErrorListener {
    final Activity_Doctors activity;

    DoctorsErrorCallback(Activity_Doctors activity_doctors) {
        super();
        activity = activity_doctors;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        // A null networkResponse means no HTTP reply came back, so server errors that carry a
        // response skip the toast.
        if (volleyerror.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "\u7F51\u7EDC\u8FDE\u63A5\u4E0D\u53EF\u7528\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_LONG).show();
        }
        activity.doctorList.onLoadMoreComplete();
    }
}
