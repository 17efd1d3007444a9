/*
 * Dialog button handler that closes the dialog whose button was pressed.
 */
package com.meldavel.yunyisheng.activity;

import android.content.DialogInterface;

class AboutDismissListener implements android.content.DialogInterface.OnClickListener {
    final AboutActivity activity;

    AboutDismissListener(AboutActivity aboutActivity) {
        super();
        this.activity = aboutActivity;
    }

    /**
     * The button index is ignored, so every button of the dialog behaves the same way.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
