package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.a.a.a_2;
import com.a.a.aa;
import com.a.a.u;
import com.meldavel.yunyisheng.d.AppConfig;

class TCMHisSessionErrorListener implements u {
    final TCMHisActivity activity;

    TCMHisSessionErrorListener(TCMHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(aa error) {
        // Clears the token, then opens login with isJustFinish; the toast check below is
        // independent of this.
        if (error instanceof a_2) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivityForResult(intent, 0);
        }
        if (error.a == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }
        // Runs for every error, a_2 or not.
        activity.recordListView.b();
    }
}
