/*
 * Serializable record of a picked image with title, path and a selected flag. Its bitmap is loaded
 * lazily from path through BitmapUtils.loadBitmap.
 */
package com.meldavel.yunyisheng.utils;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.Serializable;

public class ImageItem implements Serializable {
	private String title;

	public boolean selected = false;
	public String path;
	/**
	 * Transient, so it is not serialized; after deserialization getBitmap reloads it.
	 */
	private transient Bitmap bitmap;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Bitmap getBitmap() {
		if (bitmap == null) {
			try {
				bitmap = BitmapUtils.loadBitmap(path);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
