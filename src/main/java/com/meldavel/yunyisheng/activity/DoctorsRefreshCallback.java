/*
 * Volley success listener that casts the reply to a JSON object and passes it to parseDoctors on
 * Activity_Doctors, the same path DoctorsDataCallback takes.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class DoctorsRefreshCallback implements Response.Listener {
    final Activity_Doctors activity;

    DoctorsRefreshCallback(Activity_Doctors activity_doctors) {
        super();
        activity = activity_doctors;
    }

    @Override
    public void onResponse(Object obj) {
        onJsonResponse((JSONObject) obj);
    }

    public void onJsonResponse( JSONObject jsonobject) {
        activity.parseDoctors(jsonobject);
    }
}
