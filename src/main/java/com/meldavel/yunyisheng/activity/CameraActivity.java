/*
 * Full-screen camera screen that returns a captured image path. The isTongue extra, default true,
 * picks the layout. onResume opens the front camera and hands it to the preview when CameraUtils
 * accepts it, and onPause detaches and releases it. The capture button calls takePicture with a
 * callback that reports back through returnImagePath.
 */
package com.meldavel.yunyisheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.utils.CameraUtils;
import com.meldavel.yunyisheng.widget.CameraPreview;

public class CameraActivity extends Activity {

	private CameraPreview cameraPreview;

	private Camera camera;
	int screenWidth,screenHeight;
	boolean isTongue = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isTongue = getIntent().getBooleanExtra("isTongue", true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_camera);
		if (isTongue)
			setContentView(R.layout.activity_camera);
		else
			setContentView(R.layout.activity_front_camera);

		Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		screenHeight =  display.getHeight();
		screenWidth = display.getWidth();
		cameraPreview=(CameraPreview) findViewById(R.id.camera_preview);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		camera = CameraUtils.openFrontCamera();

		if (CameraUtils.isValid(camera)) {
			cameraPreview.setCamera(camera);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The preview is detached before release so it no longer holds the camera being freed;
			// clearing the field lets onResume open a fresh one.
			cameraPreview.setCamera(null);
			camera.release();
			camera = null;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}


	public void onCaptureClick(View view) {
		camera.takePicture(null, null, pictureCallback);
	}

	public void onBackClick(View view) {
		finish();
	}

	private Camera.PictureCallback pictureCallback=new TakePictureCallback(this);

	/**
	 * Puts the path under ARG_IMAGE_PATH and Type tongue into the result with RESULT_OK; it does
	 * not close the activity itself.
	 */
	final void returnImagePath(String imagePath) {
		Intent intent = new Intent();
		intent.putExtra(CameraActivity.ARG_IMAGE_PATH, imagePath);
		intent.putExtra("Type", "tongue");
		setResult(RESULT_OK, intent);
	}

	public static final String ARG_IMAGE_PATH = "com.meldavel.yunyisheng.activity.cameraactivity.EXTRA_IMAGE_PATH";

}
