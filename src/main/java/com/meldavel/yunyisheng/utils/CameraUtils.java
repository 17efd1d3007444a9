package com.meldavel.yunyisheng.utils;

import android.hardware.Camera;
import android.util.Log;

public class CameraUtils {
  /**
   * Returns null when the camera cannot be opened, and the failure is only logged.
   */
  public static Camera openCamera() {
    Camera camera = null;
    try {
      camera = Camera.open();
    } catch (Exception e) {
      Log.d("getCamera failed", e.getMessage());
    }
    return camera;
  }

  public static boolean isValid(Camera camera) {
    return camera != null;
  }
  
  
  /** Method for getting the front facing camera, if available on the device.
   * @return Camera Camera object referencing the front-facing camera, if found. Falls back to the default camera if opening it fails; returns null if none is found. */
  public static Camera openFrontCamera()
	{
	  Camera camera = null;
	  Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

	  for(int i=0 ; i<Camera.getNumberOfCameras() && camera == null ; i++)
	  {
		  Camera.getCameraInfo(i, cameraInfo);
		  if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
			  try {
			    camera = Camera.open(i);
			  } 
			  catch (RuntimeException e) { 
				  Log.e("CameraHelper openFrontFacingCamera", "Camera failed to open: " + e.getLocalizedMessage());
				  // If the front camera fails to open, this falls back to the default camera,
				  // which can itself be null.
				  camera = openCamera();
			  }
	  }
	  return camera;
	}
}
