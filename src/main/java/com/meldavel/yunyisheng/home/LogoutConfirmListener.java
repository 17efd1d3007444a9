/*
 * Runs when logout is confirmed. It resets the fragment's label to "登录" (log in) and its avatar to
 * default_head. Only if the activity implements MainActivityHost does it call clearUserInfo and
 * then onLogoutDone, in that order.
 */
package com.meldavel.yunyisheng.home;

import android.content.DialogInterface;

import com.meldavel.yunyisheng.R;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final MyCenterFragment host;

    LogoutConfirmListener(MyCenterFragment myCenterFragment) {
        this.host = myCenterFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.host.loginText.setText("登录");
        if (this.host.getActivity() instanceof MainActivityHost) {
            ((MainActivityHost) this.host.getActivity()).clearUserInfo();
        }
        this.host.headImage.setImageResource(R.drawable.default_head);
        if (this.host.getActivity() instanceof MainActivityHost) {
            ((MainActivityHost) this.host.getActivity()).onLogoutDone();
        }
    }
}
