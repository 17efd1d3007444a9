/*
 * Chooses the app's storage folder and names capture files in it. The folder is on external
 * storage when that is mounted, otherwise in the internal files directory, under a subfolder named
 * by the app_url string.
 */
package com.meldavel.yunyisheng.utils;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import com.meldavel.yunyisheng.R;

import java.io.File;

public class StorageUtils {
	public static File resolvePath(File base, String... path) {
		for (String p : path) {
			// A null base starts from the first segment; with no segments, base comes back
			// unchanged.
			base = (base == null) ? new File(p) : new File(base, p);
		}
		return base;
	}

	public static String getStoragePath(Context context) {
		File storage = context.getFilesDir();

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			storage = Environment.getExternalStorageDirectory();
		}

		storage = resolvePath(storage, context.getString(R.string.app_url));

		if (!storage.exists())
			storage.mkdirs();

		Log.e("storage path", storage.getAbsolutePath());

		return storage.getAbsolutePath();
	}

	public static File createCaptureFile(Context context) {
		// Milliseconds since boot, such as 123456_capture.jpg; the file itself is not created
		// here.
		String fileName = SystemClock.elapsedRealtime() + "_capture.jpg";
		return new File(getStoragePath(context), fileName);
	}
}
