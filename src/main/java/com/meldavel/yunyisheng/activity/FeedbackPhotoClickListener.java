/*
 * Handles the gallery and camera buttons of the feedback photo popup. It closes the popup and
 * creates a capture file on the activity. It then starts either an image pick or a capture,
 * according to the type given at construction.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.utils.FileUtils;
import com.meldavel.yunyisheng.utils.StorageUtils;

public class FeedbackPhotoClickListener implements View.OnClickListener {
	final Activity_Feedback feedback;
	int type;

	public FeedbackPhotoClickListener(Activity_Feedback activity_Feedback, int type) {
		this.feedback = activity_Feedback;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		if (feedback.popupDialog != null) {
			feedback.popupDialog.dismiss();
		}
		// Gallery: type 1 uses request 1005, type 2 uses 1006, and any other type picks with 0.
		// The capture file is created here too.
		if (v.getId() == R.id.btnPhoto) {
			System.out.println("\u76f8\u518c");
			feedback.cameraFile = StorageUtils.createCaptureFile(feedback);
			int code = 0;
			switch (type) {
				case 1:
					code = 1005;
					break;
				case 2:
					code = 1006;
					break;
			}
			FileUtils.pickImage(feedback, code);
		}
		if (v.getId() == R.id.btnCapture) {
			feedback.cameraFile = StorageUtils.createCaptureFile(feedback);
			// The path is stored on the activity before the camera starts. Type 2 opens it with
			// request 1004 only if canCapture passes.
			feedback.cameraPath = feedback.cameraFile.getAbsolutePath();
			switch (type) {
				case 1:
					// Type 1 hands off to the activity's own face camera instead of FileUtils.
					feedback.openFaceCamera();
					break;
				case 2:
					if (FileUtils.canCapture(feedback)) {
						FileUtils.captureImage(feedback,
								1004,
								feedback.cameraFile);
					}
					break;
			}

		}
	}
}
