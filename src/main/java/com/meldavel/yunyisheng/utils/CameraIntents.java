package com.meldavel.yunyisheng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

/**
 * Camera capture and gallery pick for an ImagePickerListener: capture comes back with request
 * code 128 (the picture is in the options' output Uri), pick with 129 (the picked image is saved into the
 * output Uri, so both hand on a file).
 */
public class CameraIntents {

	static final int REQUEST_CAPTURE = 128;
	static final int REQUEST_PICK = 129;

	/**
	 * A new file Uri in external storage for the camera to write to.
	 */
	public static Uri getOutputUri() {
		File file = new File(Environment.getExternalStorageDirectory(),
				"yunyisheng_" + System.currentTimeMillis() + ".jpg");
		return Uri.fromFile(file);
	}

	public static Intent createCaptureIntent(Uri output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		return intent;
	}

	public static void handleActivityResult(ImagePickerListener listener, int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			listener.onCancel();
			return;
		}
		if (requestCode == REQUEST_CAPTURE) {
			listener.onUriSelected(listener.getOptions().outputUri);
		} else if (data != null && data.getData() != null) {
			Uri output = listener.getOptions().outputUri;
			if (FileUtils.copy(listener.getActivity(), data.getData(), new File(output.getPath()))) {
				listener.onUriSelected(output);
			} else {
				listener.onError("图片读取失败");
			}
		} else {
			listener.onError("没有选中图片");
		}
	}

	/**
	 * Decodes the image at the Uri, halving it until both sides are at most 1000 pixels; null if
	 * it cannot be read.
	 */
	public static Bitmap loadBitmap(Context context, Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int sample = 1;
			while (options.outWidth / sample > 1000 || options.outHeight / sample > 1000) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Deletes the file behind a file Uri, if any.
	 */
	public static void clearOutput(Uri uri) {
		if (uri != null && "file".equals(uri.getScheme())) {
			File file = new File(uri.getPath());
			if (file.exists()) {
				file.delete();
			}
		}
	}
}
