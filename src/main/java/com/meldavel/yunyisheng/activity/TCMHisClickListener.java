/*
 * Starts a new TCMActivity on every click; the history screen is not finished, so it stays in the
 * back stack beneath.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

class TCMHisClickListener implements View.OnClickListener {
    final TCMHisActivity activity;

    TCMHisClickListener(TCMHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TCMActivity.class);
        activity.startActivity(intent);
    }

}
