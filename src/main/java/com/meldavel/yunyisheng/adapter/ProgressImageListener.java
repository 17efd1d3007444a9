/*
 * Ties a progress bar to one image load. The bar is shown when loading starts and hidden when
 * loading completes or fails. On failure, a short toast names the failure type using the host
 * adapter's context.
 */
package com.meldavel.yunyisheng.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

class ProgressImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    private final ProgressBar progressBar;
	/**
	 * The adapter is used here only for its context, which the failure toast needs.
	 */
	final ImagePagerAdapter host;

	ProgressImageListener(ImagePagerAdapter imagePagerAdapter, ProgressBar progressBar) {
		host = imagePagerAdapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		String message = null;
		// A failure type outside these cases leaves the message null.
		switch (failReason.getType()) {
			case IO_ERROR:
				message = "Input/Output error";
				break;
			case DECODING_ERROR:
				message = "Image can't be decoded";
				break;
			case NETWORK_DENIED:
				message = "Downloads are denied";
				break;
			case OUT_OF_MEMORY:
				message = "Out Of Memory error";
				break;
			case UNKNOWN:
				message = "Unknown error";
				break;
		}
		Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}
