package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;

/**
 * "取消" of the login prompt: the dialog just closes.
 */
class LoginCancelListener implements DialogInterface.OnClickListener {
    final Activity_HC_Doctor_Describe activity;

    LoginCancelListener(Activity_HC_Doctor_Describe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
