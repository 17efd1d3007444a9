package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.a.a.aa;
import com.a.a.u;

/**
 * Network-failure handler for the change-password request.
 */
class ChangePasswordErrorHandler implements u {
    final ChangePasswordActivity activity;

    ChangePasswordErrorHandler(ChangePasswordActivity changepasswordactivity) {
        super();
        this.activity = changepasswordactivity;
    }

    @Override
    public void a(aa error) {
        if(error.a == null)
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
        // The dialog closes whether or not the toast was shown.
        activity.dismissProgressDialog();
    }
}
