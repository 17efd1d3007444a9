/*
 * Feeds the host's prebuilt bannerPages views to a ViewPager, appending each when it is
 * instantiated. destroyItem removes nothing, so pages stay attached. instantiateItem therefore
 * first detaches a view from its current parent, because a View that has a parent cannot be added
 * again.
 */
package com.meldavel.yunyisheng.home;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ViewPageAdapter extends PagerAdapter {
    final HomeFragment host;

    ViewPageAdapter(HomeFragment homeFragment) {
        this.host = homeFragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return this.host.bannerPages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = (View) this.host.bannerPages.get(position);
        if (pageView.getParent() != null) {
            ((ViewPager) pageView.getParent()).removeView(pageView);
        }
        ((ViewPager) container).addView(pageView);
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
