package com.meldavel.yunyisheng.home;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler {

    final HomeFragment fragment;

    SlideHandler(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // 100 moves the banner and 101 the article pager to the index last stored on the fragment;
        // skipped while isHidden() is true.
        switch (msg.what) {
            case 100:
                if (!fragment.isHidden()) {
                    fragment.bannerPager.setCurrentItem(fragment.bannerIndex);
                }
                break;
            case 101:
                if (!fragment.isHidden()) {
                    fragment.consultPager.setCurrentItem(fragment.consultIndex);
                }
                break;
        }
    }
}
