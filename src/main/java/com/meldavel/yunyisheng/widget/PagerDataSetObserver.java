/*
 * Routes both change and invalidation notifications from an adapter to the VerticalViewPager's
 * dataSetChanged, so both cases take the same path.
 */
package com.meldavel.yunyisheng.widget;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {

	final VerticalViewPager pager;
	
	PagerDataSetObserver(VerticalViewPager viewPager) {
		this.pager = viewPager;
	}

	@Override
	public void onChanged() {
		pager.dataSetChanged();
	}

	@Override
	public void onInvalidated() {
		pager.dataSetChanged();
	}
}
