/*
 * Handles the two buttons of the photo-source popup. It closes the popup and creates a fresh
 * capture file on the activity. Then it opens either the image picker or, if the device can
 * capture, the camera writing into that file.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.utils.FileUtils;
import com.meldavel.yunyisheng.utils.StorageUtils;

public class ChargeConsultPhotoDialogListener implements View.OnClickListener{

	final ChargeConsultActivity activity;
	public ChargeConsultPhotoDialogListener(ChargeConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.popupDialog != null)
			activity.popupDialog.dismiss();
		
        if(v.getId() == R.id.btnPhoto){
            // The capture file is created even when picking, replacing any earlier photoFile.
            activity.photoFile = StorageUtils.createCaptureFile(activity);
            FileUtils.pickImage(activity, 10002);
        }
        if(v.getId() == R.id.btnCapture){
            activity.photoFile = StorageUtils.createCaptureFile(activity);
            // When capture is not possible, nothing else happens, but photoFile has already been
            // replaced.
            if(FileUtils.canCapture(activity))
                FileUtils.captureImage(activity, 10001, activity.photoFile);
        }
			
	}

}
