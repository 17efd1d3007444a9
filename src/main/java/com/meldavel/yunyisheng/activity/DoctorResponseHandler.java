package com.meldavel.yunyisheng.activity;

import com.a.a.v;

import org.json.JSONObject;

/**
 * Passes the doctor detail reply to the activity.
 */
class DoctorResponseHandler implements v {
    final DoctorActivity activity;

    DoctorResponseHandler(DoctorActivity doctoractivity) {
        super();
        this.activity = doctoractivity;
    }

    @Override
    public void a(Object obj) {
        // A payload that is not a JSONObject throws ClassCastException.
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
        activity.handleDoctorDetail(response);
    }
}
