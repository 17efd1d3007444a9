/*
 * Page listener for WelcomeActivity's ViewPager that keeps the three indicator dots in step with
 * the selected page. Pages 0 and 1 mark their own dot with current_page, and page 2 hides all the
 * dots.
 */
package com.meldavel.yunyisheng.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.meldavel.yunyisheng.R;

public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final WelcomeActivity activity;

    public WelcomePageChangeListener(WelcomeActivity welcomeactivity) {
        super();
        activity = welcomeactivity;
    }

    /**
     * Applies one visibility value to all three dot views at once, for example View.GONE to hide
     * them together.
     */
    private void setDotsVisibility(int i) {
        activity.page2View.setVisibility(i);
        activity.page1View.setVisibility(i);
        activity.page0View.setVisibility(i);
    }

    @Override
    public void onPageSelected(int i) {
        // The dots are made visible first so that leaving page 2 shows them again before their
        // drawables are set.
        setDotsVisibility(View.VISIBLE);
        switch (i) {
            case 0:
                activity.page0View.setImageDrawable(activity.getResources().getDrawable(R.drawable.current_page));
                activity.page1View.setImageDrawable(activity.getResources().getDrawable(R.drawable.page));
                break;
            case 1:
                activity.page1View.setImageDrawable(activity.getResources().getDrawable(R.drawable.current_page));
                // Both neighbouring dots are reset because the user can arrive at page 1 from page
                // 0 or from page 2.
                activity.page0View.setImageDrawable(activity.getResources().getDrawable(R.drawable.page));
                activity.page2View.setImageDrawable(activity.getResources().getDrawable(R.drawable.page));
                break;
            case 2:
                // last page: hide the indicator dots
                setDotsVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
