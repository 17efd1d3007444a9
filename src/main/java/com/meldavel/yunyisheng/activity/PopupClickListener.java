/*
 * Closes the popup, then starts either the image picker or the camera for FreeConsultActivity,
 * depending on which button was hit.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.utils.FileUtils;
import com.meldavel.yunyisheng.utils.StorageUtils;

/**
 * Photo source popup of the free question screen: pick (10002) or capture (10001).
 */
class PopupClickListener implements View.OnClickListener {
    final FreeConsultActivity activity;

    PopupClickListener(FreeConsultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.popupDialog != null)
            activity.popupDialog.dismiss();

        if (v.getId() == R.id.btnPhoto) {
            // A capture file is created even for picking, but only photoFile is set here, not
            // photoPath.
            activity.photoFile = StorageUtils.createCaptureFile(activity);
            FileUtils.pickImage(activity, 10002);
        }
        if (v.getId() == R.id.btnCapture) {
            activity.photoFile = StorageUtils.createCaptureFile(activity);
            // The path is stored before the canCapture check, so it is set even when no camera
            // starts.
            activity.photoPath = activity.photoFile.getAbsolutePath();
            if (FileUtils.canCapture(activity))
                FileUtils.captureImage(activity, 10001, activity.photoFile);
        }
    }
}
