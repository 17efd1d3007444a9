/*
 * Marks the dot of the selected banner page, unmarks the dot marked before, and stores the page in
 * HomeFragment.bannerIndex, which SlideHandler reads.
 */
package com.meldavel.yunyisheng.home;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class DotPageChangeListener implements ViewPager.OnPageChangeListener {

    int currentPosition;
    final HomeFragment fragment;

    DotPageChangeListener(HomeFragment homeFragment) {
        fragment = homeFragment;
        currentPosition = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothings
    }

    @Override
    public void onPageSelected(int position) {

        fragment.bannerIndex = position;

        // Skipped while hidden, so currentPosition keeps the dot last actually marked; position
        // indexes dots directly and must be 0 to 2.
        if (!fragment.isHidden()) {
            ((ImageView) fragment.dots.get(position)).setImageDrawable(fragment.dotSelected);
            ((ImageView) fragment.dots.get(currentPosition)).setImageDrawable(fragment.dotUnselected);

            currentPosition = position;
        }

    }

}
