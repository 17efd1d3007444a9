/*
 * Dialog button listener that sends the user from DoctorActivity to LoginActivity.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;
import android.content.Intent;

class DoctorLoginRedirectListener implements DialogInterface.OnClickListener {
    final DoctorActivity activity;

    DoctorLoginRedirectListener(DoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // REORDER_TO_FRONT brings an existing LoginActivity instance forward instead of stacking a
        // new one. The isJustFinish extra is set to true.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("isJustFinish", true);
        activity.startActivity(intent);
    }
}
