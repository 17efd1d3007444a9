package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Report photo button: opens the photo source popup, subject to the image count check.
 */
class PhotoClickListener implements View.OnClickListener {
    final FreeConsultActivity activity;

    PhotoClickListener(FreeConsultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.imageItems.size() > 9) {
            Toast.makeText(activity.getBaseContext(), "最多添加9张图片", Toast.LENGTH_LONG).show();
        } else {
            activity.showPhotoPopup();
        }
    }
}
