package com.meldavel.yunyisheng.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

 class FadeInImageListener extends com.b.a.b.f.c {

	 final static List displayedUrls = Collections.synchronizedList(new LinkedList());
	
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// Only a non-null bitmap whose URI is not yet in the list triggers the com.b.a.b.c.b.a
			// call with 100. The URI is then recorded, so later results for the same URI skip that
			// call. The list is static and shared by every instance.
			boolean firstDisplay = !displayedUrls.contains(imageUri);
			if (firstDisplay) {
				com.b.a.b.c.b.a(imageView, 100);
				displayedUrls.add(imageUri);
			}
		}
	}

}
