/*
 * Caches the single image view of one photo grid cell.
 */
package com.meldavel.yunyisheng.adapter;

import android.widget.ImageView;

class PhotoGridHolder{
	public ImageView imageView;
}
