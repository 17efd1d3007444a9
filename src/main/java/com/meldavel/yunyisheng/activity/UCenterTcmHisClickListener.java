/*
 * Click handler on UCenterActivity that opens TCMHisActivity and leaves UCenterActivity running
 * beneath it, so Back returns there.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

class UCenterTcmHisClickListener implements android.view.View.OnClickListener {
    final UCenterActivity activity;

    UCenterTcmHisClickListener(UCenterActivity ucenteractivity) {
        super();
        activity = ucenteractivity;
    }

    @Override
    public void onClick( View view) {
        Intent intent = new Intent(activity, com.meldavel.yunyisheng.activity.TCMHisActivity.class);
        activity.startActivity(intent);
    }
}
