package com.meldavel.yunyisheng.home;

import android.support.v4.view.ViewPager;

import com.meldavel.yunyisheng.R;

/**
 * Copies the position passed to onPageSelected(int) into the host's doctorTypeIndex. lastPosition changes only
 * when host.isHidden() returns false.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    int lastPosition;
    final HomeFragment host;

    PageChangeListener(HomeFragment homeFragment) {
        this.host = homeFragment;
        this.lastPosition = 0;
    }

    @Override
    public void onPageSelected(int position) {
        this.host.doctorTypeIndex = position;
        // The dot drawables are loaded here but never applied
        this.host.getActivity().getResources().getDrawable(R.drawable.dotline_gray);
        this.host.getActivity().getResources().getDrawable(R.drawable.dotline_green);
        if (!this.host.isHidden()) {
            this.lastPosition = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
