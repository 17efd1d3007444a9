/*
 * Casts the Volley success result to a JSONObject before handleBookingResponse runs on the doctor
 * activity. A result of another type would throw ClassCastException at the cast.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Passes the booking reply to the activity.
 */
class DoctorResponseHandler implements Response.Listener {
    final DoctorActivity activity;

    DoctorResponseHandler(DoctorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
        activity.handleBookingResponse(response);
    }
}
