package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.a.a.aa;
import com.a.a.u;

class TCMNetworkErrorListener implements u {
    final TCMActivity activity;

    TCMNetworkErrorListener(TCMActivity activity) {
        this.activity = activity;
    }

    /**
     * Only shows a toast; no dialog, button or page counter is touched here.
     */
    @Override
    public void a(aa error) {
        if (error.a == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
