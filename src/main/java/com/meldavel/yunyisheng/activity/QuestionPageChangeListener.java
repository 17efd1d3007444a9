package com.meldavel.yunyisheng.activity;

import android.support.v4.view.ViewPager;

/**
 * Pages move only from the buttons: once a move from code settles, swiping is locked again.
 */
class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {
    final Activity_HC_Questionnaire activity;

    QuestionPageChangeListener(Activity_HC_Questionnaire activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && activity.isScrolling) {
            activity.isScrolling = false;
            activity.questionPager.setScanScroll(false);
        }
    }
}
