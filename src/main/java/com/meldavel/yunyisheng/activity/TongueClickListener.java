package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Tongue photo button: opens the in-app camera (request 1000), subject to the image count check.
 */
class TongueClickListener implements View.OnClickListener {
    final FreeConsultActivity activity;

    TongueClickListener(FreeConsultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.imageItems.size() > 9) {
            Toast.makeText(activity.getBaseContext(), "最多添加9张图片", Toast.LENGTH_LONG).show();
        } else {
            activity.startActivityForResult(new Intent(activity, CameraActivity.class), 1000);
        }
    }
}
