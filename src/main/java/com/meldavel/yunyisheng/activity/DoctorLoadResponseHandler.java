/*
 * Success callback for loading a doctor's details. It casts the Volley result to a JSONObject and
 * passes it to bindDoctorDetail on the doctor activity.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class DoctorLoadResponseHandler implements Response.Listener {
    final DoctorActivity activity;

    DoctorLoadResponseHandler(DoctorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
        activity.bindDoctorDetail(response);
    }
}
