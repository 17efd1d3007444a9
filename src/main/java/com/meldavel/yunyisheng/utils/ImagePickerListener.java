/*
 * Callbacks a picker uses to report a chosen image URI, an error or a cancel, and to get its
 * activity and options.
 */
package com.meldavel.yunyisheng.utils;

import android.app.Activity;
import android.net.Uri;

public interface ImagePickerListener {

	
	public void onError(String message);

	public void onCancel();

	public void onUriSelected(Uri imageUri);


	public Activity getActivity();

	public ImageOptions getOptions();
}
