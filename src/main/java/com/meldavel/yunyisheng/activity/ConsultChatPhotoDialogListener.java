/*
 * Photo-source popup handler for the consult chat. It closes the popup, makes a new capture file
 * on the activity, and opens either the image picker or the camera. For capture it also stores the
 * file's absolute path in photoPath before the camera starts.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.utils.FileUtils;
import com.meldavel.yunyisheng.utils.StorageUtils;

public class ConsultChatPhotoDialogListener implements View.OnClickListener{

	final ConsultChatActivity activity;
	public ConsultChatPhotoDialogListener(ConsultChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.popupDialog != null)
			activity.popupDialog.dismiss();
		
        if(v.getId() == R.id.btnPhoto){
            activity.photoFile = StorageUtils.createCaptureFile(activity);
            FileUtils.pickImage(activity, 10002);
        }
        if(v.getId() == R.id.btnCapture){
            activity.photoFile = StorageUtils.createCaptureFile(activity);
            // This is set before the capture check, so photoPath names the new file even when the
            // device cannot capture.
            activity.photoPath = activity.photoFile.getAbsolutePath();
            if(FileUtils.canCapture(activity))
                FileUtils.captureImage(activity, 10001, activity.photoFile);
        }
			
	}

}
