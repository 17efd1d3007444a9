package com.meldavel.yunyisheng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gallery pick and camera capture through the system's activities; results come back to the
 * activity with the given request code.
 */
public class FileUtils {

	public static void pickImage(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * True when some activity can take a picture.
	 */
	public static boolean canCapture(Activity activity) {
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(activity.getPackageManager()) != null;
	}

	/**
	 * The camera writes the picture into the given file.
	 */
	public static void captureImage(Activity activity, int requestCode, File output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * File path of the image a pick result names: a file Uri's path, the media store's file
	 * column, or else a copy of the content in the app's cache. Null when there is none.
	 */
	public static String getPathFromIntent(Context context, Intent data) {
		if (data == null || data.getData() == null) {
			return null;
		}
		Uri uri = data.getData();
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (path == null) {
			path = copyToCache(context, uri);
		}
		return path;
	}

	private static String copyToCache(Context context, Uri uri) {
		File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_pick.jpg");
		return copy(context, uri, file) ? file.getAbsolutePath() : null;
	}

	/**
	 * Copies the content a Uri names into the file; false when it cannot be read or written.
	 */
	static boolean copy(Context context, Uri uri, File file) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return false;
			}
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
