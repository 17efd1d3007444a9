/*
 * Handles the chooser's buttons on the questionnaire screen; the type decides the request codes
 * and whether the face camera opens.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.utils.FileUtils;
import com.meldavel.yunyisheng.utils.StorageUtils;

/**
 * The photo chooser of the questionnaire: type 1 fills the face photos, type 2 the other photos.
 */
class PhotoPopupClickListener implements View.OnClickListener {
    final Activity_HC_Questionnaire activity;
    private final int type;

    PhotoPopupClickListener(Activity_HC_Questionnaire activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The chooser closes first on any click, whichever button was pressed.
        if (activity.photoDialog != null) {
            activity.photoDialog.dismiss();
        }
        if (v.getId() == R.id.btnPhoto) {
            // Request code 1005 for type 1, 1006 for any other type.
            FileUtils.pickImage(activity, type == 1 ? 1005 : 1006);
        }
        // This is a separate if, so a view that is neither button only closes the dialog.
        if (v.getId() == R.id.btnCapture) {
            if (type == 1) {
                activity.openFaceCamera();
            } else {
                // File and path are set before the canCapture check, so they stay set even when no
                // camera starts.
                activity.photoFile = StorageUtils.createCaptureFile(activity);
                activity.photoPath = activity.photoFile.getAbsolutePath();
                if (FileUtils.canCapture(activity)) {
                    FileUtils.captureImage(activity, 1004, activity.photoFile);
                }
            }
        }
    }
}
