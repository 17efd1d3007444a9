/*
 * Records which page the gallery pager has settled on.
 */
package com.meldavel.yunyisheng.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the gallery's current page index for the delete button.
 */
class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
	final GalleryActivity activity;

	GalleryPageChangeListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Updated only on selection. Scroll progress and state changes are ignored, so
		// currentIndex keeps the old page during a swipe.
		activity.currentIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
