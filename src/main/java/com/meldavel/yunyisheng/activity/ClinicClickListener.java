package com.meldavel.yunyisheng.activity;

import android.view.View;

import org.apache.http.util.TextUtils;

/**
 * The order button: with a login the order is placed, without one the login prompt shows.
 */
class ClinicClickListener implements View.OnClickListener {
    final Activity_HC_Doctor_Describe activity;

    ClinicClickListener(Activity_HC_Doctor_Describe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String token = activity.getAuthToken();
        if (!TextUtils.isEmpty(token)) {
            activity.submitOrder(token, activity.doctorId);
        } else {
            activity.showLoginDialog();
        }
    }
}
