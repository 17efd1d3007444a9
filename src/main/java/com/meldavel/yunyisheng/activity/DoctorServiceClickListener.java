/*
 * Expert-service button handler. Without hospital names it says the doctor has no expert service.
 * Otherwise a non-empty token opens the hospital chooser, and an empty or null token prompts the
 * user to log in.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.http.util.TextUtils;

class DoctorServiceClickListener implements View.OnClickListener {
    final DoctorActivity activity;

    DoctorServiceClickListener(DoctorActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        // Only null counts as service not offered; an empty array still goes on to the token
        // check.
        if(activity.hospitalNames == null) {
            Toast.makeText(activity.getBaseContext(), activity.doctorName + "医生尚未开通专家服务", Toast.LENGTH_SHORT).show();
            return;
        }

        String token = activity.getAuthToken();
        if (!TextUtils.isEmpty(token)) {
            activity.showHospitalChooser();
        } else {
            activity.showLoginPrompt();
        }
    }
}
