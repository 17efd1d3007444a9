/*
 * Sends every click on its view to the activity's validateAndSubmit, which performs the checks and
 * the submission.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class PersonalClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    PersonalClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateAndSubmit();
    }
}
