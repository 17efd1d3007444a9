/*
 * Hands the doctor-detail reply to the description screen's populateDoctor, after casting the
 * untyped response to a JSONObject.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class DoctorLoadListener implements Response.Listener {
    final Activity_HC_Doctor_Describe activity;

    DoctorLoadListener(Activity_HC_Doctor_Describe activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        activity.populateDoctor((JSONObject) response);
    }
}
