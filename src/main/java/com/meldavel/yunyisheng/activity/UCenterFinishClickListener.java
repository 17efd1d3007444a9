/*
 * Click handler that closes UCenterActivity by calling finish, which returns the user to the
 * screen beneath it on the back stack.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class UCenterFinishClickListener implements android.view.View.OnClickListener {
    final UCenterActivity activity;

    UCenterFinishClickListener(UCenterActivity ucenteractivity) {
        super();
        activity = ucenteractivity;
    }

    @Override
    public void onClick( View view) {
        activity.finish();
    }
}
