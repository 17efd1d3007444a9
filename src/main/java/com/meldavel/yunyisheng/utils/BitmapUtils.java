/*
 * Shrinks and recompresses bitmaps and holds the app-wide lists of picked photos. scaleBitmap
 * encodes the bitmap to JPEG and reads only that encoding's bounds. It then decodes it again,
 * subsampled toward about 280 by 320 pixels in RGB_565, and passes the result to compressQuality,
 * which lowers JPEG quality until the encoding is at most about 100 KB. loadBitmap decodes a file
 * with a power-of-two sample size that keeps both sides at or below 1000 pixels. The static lists
 * are shared by every caller in the process.
 */
package com.meldavel.yunyisheng.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapUtils {

	public static int addedImageCount = 0;
	/** The photos picked for the form in hand (a consult, the questionnaire upload); then its tongue, face and other photos. */
	public static ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> tongueImages = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> faceImages = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> otherImages = new ArrayList<ImageItem>();

	  /** 
     * 缩放图片 
     */  
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        ByteArrayInputStream isBm = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        /* 如果有必要，压缩质量 */
        if (baos.toByteArray().length / 1024 > 512) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }

        isBm = new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options opts = new BitmapFactory.Options();

        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, opts);

        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        /* 
         * 目标宽高，用于确定缩放比例 
         */
        float hh = 320f;
        float ww = 280f;

        int be = 0;

        // Example: a 1120x800 image gives be = 1120 / 280 = 4, so it decodes to about 280x200. A
        // square image matches neither branch and decodes at full size.
        if (w > h && w > ww) {
            be = (int) (opts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (opts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        opts.inSampleSize = be;
        /*设置图片格式和质量*/
        opts.inPreferredConfig = Bitmap.Config.RGB_565;

        // A new stream is needed because the bounds pass already read the first one.
        isBm = new ByteArrayInputStream(baos.toByteArray());

        bitmap = BitmapFactory.decodeStream(isBm, null, opts);

        /* 再次进行质量压缩 */
        return compressQuality(bitmap);
    }

	public static Bitmap loadBitmap(String imgpath) throws IOException {
		BufferedInputStream imgStream = new BufferedInputStream(
				new FileInputStream(new File(imgpath)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeStream(imgStream, null, options);
		imgStream.close();

		// Compute the scale.
		int scale = 0;
		
		// Each step halves both sides. A 3000x2000 file needs scale 2 (750x500), so inSampleSize
		// becomes 4.
		while (true) {
			if ((options.outWidth >> scale) > 1000
					|| (options.outHeight >> scale) > 1000) {
				scale++;
			} else {
				break;
			}
		}

		// The file is opened again because the bounds pass read and closed the first stream.
		imgStream = new BufferedInputStream(new FileInputStream(new File(
				imgpath)));
		options.inSampleSize = (int) Math.pow(2.0d, scale);
		options.inJustDecodeBounds = false;
		Bitmap bmp = BitmapFactory.decodeStream(imgStream, null, options);
		imgStream.close();

		return bmp;
	}

	   /** 
     * 压缩图片质量 
     */
    private static Bitmap compressQuality(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Quality drops by 10 on each pass. Because of integer division in KB, an encoding just
        // under 101 KB already ends the loop.
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bmp = BitmapFactory.decodeStream(isBm, null, null);

        return bmp;
    }
}
