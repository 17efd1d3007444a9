/*
 * Click handler on UCenterActivity that starts ExpertOrderActivity without finishing the current
 * screen, so the user can come back with Back.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

class UCenterExpertOrderClickListener implements android.view.View.OnClickListener {
    final UCenterActivity activity;

    UCenterExpertOrderClickListener(UCenterActivity ucenteractivity) {
        super();
        activity = ucenteractivity;
    }

    @Override
    public void onClick( View view) {
        Intent intent = new Intent(activity, com.meldavel.yunyisheng.activity.ExpertOrderActivity.class);
        activity.startActivity(intent);
    }
}
