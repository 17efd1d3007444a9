/*
 * Dialog button handler that starts LoginActivity from the doctor description screen.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "现在去登录": opens the login screen, which returns here when done.
 */
class LoginConfirmListener implements DialogInterface.OnClickListener {
    final Activity_HC_Doctor_Describe activity;

    LoginConfirmListener(Activity_HC_Doctor_Describe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Moves a LoginActivity already in the task to the front instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // With this flag, LoginResponseListener finishes after login without opening
        // Activity_Main.
        intent.putExtra("isJustFinish", true);
        activity.startActivity(intent);
    }
}
