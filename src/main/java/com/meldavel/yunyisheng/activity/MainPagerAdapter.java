package com.meldavel.yunyisheng.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

class MainPagerAdapter extends android.support.v4.app.w {
	final Activity_Main activity;

	public MainPagerAdapter(Activity_Main activity, android.support.v4.app.p fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment a(int position) {
		// Pages come straight from activity.fragments, so the count and valid positions follow
		// that list.
		return activity.fragments.get(position);
	}

	@Override
	public Object a(ViewGroup container, int position) {
		return super.a(container, position);
	}

	@Override
	public int b() {
		return activity.fragments.size();
	}
}
