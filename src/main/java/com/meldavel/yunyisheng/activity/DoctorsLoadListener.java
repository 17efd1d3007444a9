/*
 * On a doctor-list reply, closes the progress dialog first and then lets the health-care doctors
 * screen read the JSON through handleDoctorsResponse.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class DoctorsLoadListener implements Response.Listener {
    final Activity_HC_Doctors activity;

    DoctorsLoadListener(Activity_HC_Doctors activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        activity.dismissProgressDialog();
        activity.handleDoctorsResponse((JSONObject) response);
    }
}
