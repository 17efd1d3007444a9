package com.meldavel.yunyisheng.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

 class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	 final static List displayedUrls = Collections.synchronizedList(new LinkedList());
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// Only a non-null bitmap whose URI is not yet in the list triggers the FadeInBitmapDisplayer.animate
			// call with 100. The URI is then recorded, so later results for the same URI skip that
			// call. The list is static and shared by every instance.
			boolean firstDisplay = !displayedUrls.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 100);
				displayedUrls.add(imageUri);
			}
		}
	}

}
