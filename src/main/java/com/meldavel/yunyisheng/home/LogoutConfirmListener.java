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
        if (this.host.c() instanceof MainActivityHost) {
            ((MainActivityHost) this.host.c()).clearUserInfo();
        }
        this.host.headImage.setImageResource(R.drawable.default_head);
        if (this.host.c() instanceof MainActivityHost) {
            ((MainActivityHost) this.host.c()).onLogoutDone();
        }
    }
}
