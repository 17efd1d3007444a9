/*
 * Serves the main pager's pages from the activity's fragments list, so page count and order follow
 * that list.
 */
package com.meldavel.yunyisheng.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final Activity_Main activity;

	public MainPagerAdapter(Activity_Main activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when no fragment exists yet for the position;
		// afterwards it reattaches the existing one.
		return (Fragment) activity.fragments.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Delegates unchanged to FragmentPagerAdapter.
		return super.instantiateItem(container, position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
