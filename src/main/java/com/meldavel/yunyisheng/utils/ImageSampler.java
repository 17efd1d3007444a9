/*
 * Decodes an image file scaled down by a power-of-two sample size found in a bounds-only pass. It
 * returns null for an empty path or an I/O failure.
 */
package com.meldavel.yunyisheng.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageSampler {
	public static Bitmap decodeSampledBitmap(String path, int reqWidth,
			int reqHeight) {
		Bitmap bmp = null;
		if (!TextUtils.isEmpty(path)) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try {
				FileInputStream in = new FileInputStream(new File(path));
				BitmapFactory.decodeStream(in, null, options);
				in.close();
			} catch (IOException e1) {
				e1.printStackTrace();
				return null;
			}

			// The shorter side is checked against reqWidth and the longer against reqHeight, so
			// orientation does not matter.
			int width = options.outWidth > options.outHeight ? options.outHeight
					: options.outWidth;
			int height = options.outWidth > options.outHeight ? options.outWidth
					: options.outHeight;

			int inSampleSize = 1;

			// Example: 4000x3000 with 800x1200 requested gives sides 3000 and 4000. At 4 they
			// become 750 and 1000, both within limits, so inSampleSize is 4.
			while (width / inSampleSize > reqWidth
					|| height / inSampleSize > reqHeight) {
				inSampleSize *= 2;
			}

			// A fresh Options object, so this decode returns pixels rather than bounds only.
			final BitmapFactory.Options build = new BitmapFactory.Options();
			build.inSampleSize = inSampleSize;
			try {
				FileInputStream in = new FileInputStream(new File(path));
				bmp = BitmapFactory.decodeStream(in, null, build);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return bmp;
	}
}
