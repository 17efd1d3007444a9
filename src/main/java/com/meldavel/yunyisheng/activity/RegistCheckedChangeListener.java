/*
 * Receives checked-state changes from a compound button on the registration screen and does
 * nothing with them; isChecked is ignored.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.CompoundButton;

class RegistCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final RegistActivity activity;

    RegistCheckedChangeListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
