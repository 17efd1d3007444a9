package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.a.a.aa;
import com.a.a.u;

/**
 * Failure handler for the image upload; it shows only the toast.
 */
class ConsultChatUploadErrorHandler implements u {
    final ConsultChatActivity activity;

    ConsultChatUploadErrorHandler(ConsultChatActivity questionchatactivity) {
        super();
        this.activity = questionchatactivity;
    }

    @Override
    public void a(aa error) {
        if(error.a == null)
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
