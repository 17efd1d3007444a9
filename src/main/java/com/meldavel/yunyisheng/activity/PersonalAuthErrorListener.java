package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.a.a.a_2;
import com.a.a.aa;
import com.a.a.u;
import com.meldavel.yunyisheng.d.AppConfig;

class PersonalAuthErrorListener implements u {
    final PersonalActivity activity;

    PersonalAuthErrorListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(aa error) {
        // On a_2 the token is cleared first, then login opens with isJustFinish set; the toast
        // check below runs regardless.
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
    }
}
