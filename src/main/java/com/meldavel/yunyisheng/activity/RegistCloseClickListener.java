/*
 * Closes the registration activity on click by calling finish, so the screen beneath it in the
 * back stack shows.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class RegistCloseClickListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistCloseClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
