/*
 * Callbacks for page scroll progress, page selection and scroll state changes.
 */
package com.meldavel.yunyisheng.widget;

public interface OnPageChangeListener {

	void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels);

	void onPageSelected(int position);

	void onPageScrollStateChanged(int state);
}
