/*
 * Volley success listener for the doctor list request. It casts the reply to JSONObject and hands
 * it unchanged to DoctorListActivity.handleDoctorList.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class DoctorListResponseCallback implements Response.Listener {
    final DoctorListActivity activity;

    DoctorListResponseCallback(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A reply that is not a JSONObject throws ClassCastException here.
        handleDoctorList((JSONObject) response);
    }

    public void handleDoctorList(JSONObject response) {
        activity.handleDoctorList(response);
    }
}
