package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.a.a.a_2;
import com.a.a.aa;
import com.a.a.u;
import com.meldavel.yunyisheng.d.AppConfig;

class PersonalRequestErrorListener implements u {
    final PersonalActivity activity;

    PersonalRequestErrorListener(PersonalActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(aa error) {
        // The token is cleared before login opens, and the toast check below runs whether or not
        // this branch did.
        if (error instanceof a_2) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isJustFinish", true);
            activity.startActivityForResult(intent, 0);
        }
        if (error.a == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        // Reached on every error, so the dialog always closes.
        activity.dismissProgressDialog();
    }
}
