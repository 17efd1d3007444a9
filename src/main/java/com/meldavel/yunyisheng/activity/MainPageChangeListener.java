/*
 * Updates the bottom tabs of the main screen when the pager selects a page. All tab icons are
 * reset first, then the selected tab gets its green icon and green label.
 */
package com.meldavel.yunyisheng.activity;

import com.meldavel.yunyisheng.R;

class MainPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final Activity_Main activity;

	MainPageChangeListener(Activity_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Resetting first clears the previously highlighted tab; without it two tabs would stay
		// green.
		activity.resetTabIcons();
		switch (position) {
			case 0:
				activity.homeIcon.setImageResource(R.drawable.btn_home_green);
				activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.text_green));
				activity.currentIndex = position;
				break;
			case 1:
				activity.physiqueIcon.setImageResource(R.drawable.btn_physique_green);
				activity.physiqueLabel.setTextColor(activity.getResources().getColor(R.color.text_green));
				activity.currentIndex = position;
				break;
			case 2:
				activity.myCenterIcon.setImageResource(R.drawable.btn_mycenter_green);
				activity.myCenterLabel.setTextColor(activity.getResources().getColor(R.color.text_green));
				break;
		}
	}

	/**
	 * Scroll state and scroll progress are ignored; only the selected page changes the tabs.
	 */
	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}
}
