/*
 * Keeps the image pager's text indicator in step with the selected page; only selection matters,
 * and both scroll callbacks do nothing.
 */
package com.meldavel.yunyisheng.activity;

import android.support.v4.view.ViewPager;

import com.meldavel.yunyisheng.R;

/**
 * Updates the "current / total" indicator when the page changes.
 */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
	final ImagePagerActivity activity;

	ImagePageChangeListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Position is zero-based, so it is shifted by one: on the first of 5 pages the indicator
		// string gets 1 and 5.
		activity.indicatorView.setText(activity.getString(R.string.viewpager_indicator, position + 1,
				activity.viewPager.getAdapter().getCount()));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
