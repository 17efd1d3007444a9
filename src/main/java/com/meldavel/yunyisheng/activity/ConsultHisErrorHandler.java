package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.a.a.aa;
import com.a.a.u;

/**
 * Network-failure toast for the history list.
 */
class ConsultHisErrorHandler implements u {
    final ConsultHisActivity activity;

    ConsultHisErrorHandler(ConsultHisActivity consulthisactivity) {
        super();
        this.activity = consulthisactivity;
    }

    @Override
    public void a(aa error) {
        if(error.a == null)
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
    }
}
