/*
 * Holds the settings for one image pick or capture: output URI, MIME type and format, crop and
 * save flags, aspect ratio and output size. Defaults are a 1:1 ratio at 300x300 with JPEG output.
 */
package com.meldavel.yunyisheng.utils;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageOptions {

	public static final String DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG
			.toString();

	/**
	 * Evaluated again for each new instance.
	 */
	public Uri outputUri = CameraIntents.getOutputUri();

	public String mimeType = "image/*";

	public String outputFormat = DEFAULT_FORMAT;

	public String cropEnabledText = "true";

	public boolean showCamera = true;

	public boolean cropEnabled = false;

	public boolean scaleEnabled = true;

	public boolean saveEnabled = true;
	
	public int aspectX = 1;
	
	public int aspectY = 1;
	
	public int outputWidth  = 300;
	
	public int outputHeight = 300;

}
