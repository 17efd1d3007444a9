/*
 * Click handler on UCenterActivity that opens ConsultHisActivity. UCenterActivity stays on the
 * back stack, so Back returns to it.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

class UCenterConsultHisClickListener implements android.view.View.OnClickListener {
    final UCenterActivity activity;

    UCenterConsultHisClickListener(UCenterActivity ucenteractivity) {
        super();
        activity = ucenteractivity;
    }

    @Override
    public void onClick( View view) {
        Intent intent = new Intent(activity, com.meldavel.yunyisheng.activity.ConsultHisActivity.class);
        activity.startActivity(intent);
    }
}
