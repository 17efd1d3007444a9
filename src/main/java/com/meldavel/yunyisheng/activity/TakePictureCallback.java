/*
 * Camera picture callback for CameraActivity: writes the raw bytes to the file
 * StorageUtils.createCaptureFile gives, then passes the absolute path back and closes the camera
 * screen.
 */
package com.meldavel.yunyisheng.activity;

import android.hardware.Camera;
import android.widget.Toast;

import com.meldavel.yunyisheng.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the taken JPEG in the app's storage folder and returns its path to the caller.
 */
class TakePictureCallback implements Camera.PictureCallback {
	final CameraActivity activity;

	TakePictureCallback(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		File file = StorageUtils.createCaptureFile(activity);
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(activity, "保存图片失败", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.returnImagePath(file.getAbsolutePath());
		activity.finish();
	}
}
