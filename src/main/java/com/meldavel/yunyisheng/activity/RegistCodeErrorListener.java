package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.a.a.aa;
import com.a.a.u;

class RegistCodeErrorListener implements u {
    final RegistActivity activity;

    RegistCodeErrorListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(aa error) {
        if (error.a == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        // Dismissed on every error, whether or not the toast above was shown.
        activity.dismissProgressDialog();
    }
}
