/*
 * Routes each click on its view to the activity's submitRegister, which performs any validation
 * and requests.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class RegistClickListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRegister();
    }
}
