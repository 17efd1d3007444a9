/*
 * Click handler for the btnPhoto and btnCapture buttons of UCenterActivity's header dialog. It
 * closes the dialog, then either starts an image pick with request code 129 or a camera capture
 * with request code 128 that writes to imageOptions.outputUri.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.utils.CameraIntents;
import com.meldavel.yunyisheng.utils.FileUtils;

public class UCenterPhotoClickListener implements android.view.View.OnClickListener {
    final UCenterActivity activity;

    public UCenterPhotoClickListener(UCenterActivity ucenteractivity) {
        super();
        activity = ucenteractivity;
    }

    @Override
    public void onClick( View view) {
        if (activity.headerDialog != null) {
            activity.headerDialog.dismiss();
        }
        if (view.getId() == R.id.btnPhoto) {
            FileUtils.pickImage(activity, 129);
        }
        // The two id checks are independent ifs; a view with any other id only dismisses the
        // dialog.
        if (view.getId() == R.id.btnCapture) {
            Intent intent = CameraIntents.createCaptureIntent(activity.imageOptions.outputUri);
            activity.startActivityForResult(intent, 128);
        }
    }
}
