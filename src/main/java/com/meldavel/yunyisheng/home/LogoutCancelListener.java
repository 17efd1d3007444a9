/*
 * Cancel handler for the logout dialog. onClick does nothing, so cancel only closes the dialog
 * through AlertDialog's own dismissal.
 */
package com.meldavel.yunyisheng.home;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
    final MyCenterFragment host;

    LogoutCancelListener(MyCenterFragment myCenterFragment) {
        this.host = myCenterFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
