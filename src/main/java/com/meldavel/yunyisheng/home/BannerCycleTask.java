/*
 * Advances the host's banner index once per run while holding the banner pager's lock, wrapping
 * from the last page to 0 (with three pages: 0, 1, 2, 0), then sends message 100 to slideHandler.
 */
package com.meldavel.yunyisheng.home;

import android.os.Message;

class BannerCycleTask implements Runnable {
    final HomeFragment host;

    BannerCycleTask(HomeFragment homeFragment) {
        this.host = homeFragment;
    }

    @Override
    public void run() {
        synchronized (this.host.bannerPager) {
            if (this.host.bannerIndex == this.host.bannerPages.size() - 1) {
                this.host.bannerIndex = 0;
            } else {
                this.host.bannerIndex++;
            }
            Message msg = new Message();
            msg.what = 100;
            this.host.slideHandler.sendMessage(msg);
        }
    }
}
