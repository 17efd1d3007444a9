package com.meldavel.yunyisheng.activity;

import android.view.View;

class TCMHisBackClickListener implements View.OnClickListener {
    final TCMHisActivity activity;

    TCMHisBackClickListener(TCMHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
