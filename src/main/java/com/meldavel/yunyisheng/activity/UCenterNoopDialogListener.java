/*
 * Dialog button handler whose onClick is empty, so pressing that button runs no code of its own
 * beyond what the dialog itself does.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;

class UCenterNoopDialogListener implements android.content.DialogInterface.OnClickListener {
    final UCenterActivity activity;

    UCenterNoopDialogListener(UCenterActivity ucenteractivity) {
        super();
        activity = ucenteractivity;
    }

    @Override
    public void onClick( DialogInterface dialoginterface, int i) {
    }
}
