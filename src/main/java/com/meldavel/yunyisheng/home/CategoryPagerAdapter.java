/*
 * Serves the host's prebuilt doctorPages views to a ViewPager, inserting each at child index 0
 * when it is instantiated. destroyItem removes nothing, so pages stay attached, and a later
 * instantiateItem detaches the view from its current parent before adding it again. Page 0 also
 * gets its six category rows stored in host fields, with the host registered as their click
 * listener.
 */
package com.meldavel.yunyisheng.home;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meldavel.yunyisheng.R;

class CategoryPagerAdapter extends PagerAdapter {
    final HomeFragment host;

    CategoryPagerAdapter(HomeFragment homeFragment) {
        this.host = homeFragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return this.host.doctorPages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = (View) this.host.doctorPages.get(position);
        // A View may have only one parent. Without this detach, addView on a page that is already
        // attached would throw IllegalStateException.
        if (pageView.getParent() != null) {
            ((ViewPager) pageView.getParent()).removeView(pageView);
        }
        ((ViewPager) container).addView(pageView, 0);
        // Only position 0 wires category rows. Position 1 goes to an empty binder, and other
        // positions return the view unbound.
        switch (position) {
            case 0:
                bindCategoryViews(pageView);
                break;
            case 1:
                bindExtraPage(pageView);
                break;
        }
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Each binding of page 0 overwrites these host fields. A layout that lacks one of these ids
     * gives null and fails at setOnClickListener.
     */
    public void bindCategoryViews(View pageView) {
        this.host.andriatricsLayout = (RelativeLayout) pageView.findViewById(R.id.rl_andriatrics);
        this.host.gynecologyLayout = (RelativeLayout) pageView.findViewById(R.id.rl_gynecology);
        this.host.troubleLayout = (RelativeLayout) pageView.findViewById(R.id.rl_trouble);
        this.host.acneLayout = (RelativeLayout) pageView.findViewById(R.id.rl_acne);
        this.host.allergyLayout = (RelativeLayout) pageView.findViewById(R.id.rl_allergy);
        this.host.wakefulnessLayout = (RelativeLayout) pageView.findViewById(R.id.rl_wakefulness);
        this.host.andriatricsLayout.setOnClickListener(this.host);
        this.host.gynecologyLayout.setOnClickListener(this.host);
        this.host.troubleLayout.setOnClickListener(this.host);
        this.host.acneLayout.setOnClickListener(this.host);
        this.host.allergyLayout.setOnClickListener(this.host);
        this.host.wakefulnessLayout.setOnClickListener(this.host);
    }

    public void bindExtraPage(View pageView) {
    }
}
