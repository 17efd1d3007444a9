package com.meldavel.yunyisheng.home;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ap;
import android.view.View;
import android.view.ViewGroup;

class ViewPageAdapter extends ap {
    final HomeFragment host;

    ViewPageAdapter(HomeFragment homeFragment) {
        this.host = homeFragment;
    }

    @Override
    public void a(View container, int position, Object object) {
    }

    @Override
    public int b() {
        return this.host.bannerPages.size();
    }

    /**
     * A view can have only one parent, so the page is first detached from any earlier ViewPager.
     * Otherwise addView would throw.
     */
    @Override
    public Object a(ViewGroup container, int position) {
        View pageView = (View) this.host.bannerPages.get(position);
        if (pageView.getParent() != null) {
            ((ViewPager) pageView.getParent()).removeView(pageView);
        }
        ((ViewPager) container).addView(pageView);
        return pageView;
    }

    @Override
    public boolean a(View view, Object object) {
        // Each page object is the view itself, so identity comparison is enough.
        return view == object;
    }
}
