/*
 * Volley success listener that passes each JSON reply unchanged to PersonalActivity.fillProfile;
 * it reads no field of the reply itself.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

class PersonalDataCallback implements com.android.volley.Response.Listener<JSONObject> {
    final PersonalActivity activity;

    PersonalDataCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handlePersonalData(response);
    }

    private void handlePersonalData(JSONObject response) {
        activity.fillProfile(response);
    }
}
