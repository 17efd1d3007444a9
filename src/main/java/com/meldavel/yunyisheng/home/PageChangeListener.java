package com.meldavel.yunyisheng.home;

import android.support.v4.view.cf;

import com.meldavel.yunyisheng.R;

/**
 * Copies the position passed to a(int) into the host's doctorTypeIndex. lastPosition changes only
 * when host.g() returns false.
 */
class PageChangeListener implements cf {
    int lastPosition;
    final HomeFragment host;

    PageChangeListener(HomeFragment homeFragment) {
        this.host = homeFragment;
        this.lastPosition = 0;
    }

    @Override
    public void a(int position) {
        this.host.doctorTypeIndex = position;
        // The dot drawables are loaded here but never applied
        this.host.c().getResources().getDrawable(R.drawable.dotline_gray);
        this.host.c().getResources().getDrawable(R.drawable.dotline_green);
        if (!this.host.g()) {
            this.lastPosition = position;
        }
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }
}
