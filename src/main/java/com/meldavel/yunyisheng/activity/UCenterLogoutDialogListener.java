/*
 * Dialog button handler that logs out: it calls removeAuthToken, opens LoginActivity in a fresh
 * task, and finishes UCenterActivity.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;
import android.content.Intent;

class UCenterLogoutDialogListener implements android.content.DialogInterface.OnClickListener {
    final UCenterActivity activity;

    UCenterLogoutDialogListener(UCenterActivity ucenteractivity) {
        super();
        activity = ucenteractivity;
    }

    @Override
    public void onClick( DialogInterface dialoginterface, int i) {
        activity.removeAuthToken();
        Intent intent = new Intent(activity, com.meldavel.yunyisheng.activity.LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK clears every activity of the existing task, so Back
        // cannot reach any screen opened before logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
