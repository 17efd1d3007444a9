package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.a.a.aa;
import com.a.a.u;

/**
 * Error callback for DoctorActivity requests.
 */
class DoctorNetworkErrorHandler implements u {
    final DoctorActivity activity;

    DoctorNetworkErrorHandler(DoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(aa error) {
        // Only errors whose field a is null get the network-unavailable toast. All others are
        // silently ignored.
        if (error.a == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast
                    .LENGTH_LONG).show();
        }
    }
}
