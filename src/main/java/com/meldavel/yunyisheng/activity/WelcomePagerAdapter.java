/*
 * PagerAdapter that serves a fixed list of page views for WelcomeActivity. Each position maps to
 * the view at the same index in the list. That view is added to or removed from the ViewPager on
 * demand and also serves as the page's key object.
 */
package com.meldavel.yunyisheng.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class WelcomePagerAdapter extends PagerAdapter {
    final WelcomeActivity activity;
    private final ArrayList pages;

    WelcomePagerAdapter(WelcomeActivity welcomeactivity, ArrayList arraylist) {
        super();
        activity = welcomeactivity;
        pages = arraylist;
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) pages.get(i));
        return pages.get(i);
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) pages.get(i));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == obj;
    }

    @Override
    public int getCount() {
        // The list must hold only View objects, because instantiateItem and destroyItem cast each
        // entry to View.
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return super.getPageTitle(i);
    }
}
