package com.meldavel.yunyisheng.activity;

import com.a.a.v;

import org.json.JSONObject;

class DoctorsRefreshCallback implements v {
    final Activity_Doctors activity;

    DoctorsRefreshCallback(Activity_Doctors activity_doctors) {
        super();
        activity = activity_doctors;
    }

    @Override
    public void a( Object obj) {
        onJsonResponse((JSONObject) obj);
    }

    public void onJsonResponse( JSONObject jsonobject) {
        activity.parseDoctors(jsonobject);
    }
}
