package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.a.a.a_2;
import com.a.a.aa;
import com.a.a.u;

class MedicalRecordDetailErrorListener implements u {
    final MedicalRecordDetailActivity activity;

    MedicalRecordDetailErrorListener(MedicalRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(aa error) {
        // The two checks are independent, so an a_2 error with a null error.a both opens login and
        // shows the toast.
        if (error instanceof a_2) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivityForResult(intent, 0);
        }
        if (error.a == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
