/*
 * Handles the JSON reply to a follow request for DoctorActivity. When the reply's code is "1", it
 * switches the attention icon to the red heart and the label to the followed text.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;
import com.meldavel.yunyisheng.R;

import org.json.JSONObject;

class DoctorFollowCallback implements Response.Listener {
    final DoctorActivity activity;

    DoctorFollowCallback(DoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleFollow((JSONObject) response);
    }

    public void handleFollow(JSONObject response){
        try {
            String code = response.getString("code");
            // The comparison ignores case. Any other code leaves the icon and label as they were.
            if (code.equalsIgnoreCase("1")) {
                activity.attentionIcon.setImageResource(R.drawable.red_heard);
                activity.attentionText.setText("已关注");
            }
        }catch (Exception e) {
            // A reply without a "code" key throws JSONException, which is caught here, so the view
            // stays unchanged.
            e.printStackTrace();
        }
    }
}
