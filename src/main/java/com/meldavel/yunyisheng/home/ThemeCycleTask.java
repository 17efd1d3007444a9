/*
 * Advances the host's consult index once per run while holding the consult pager's lock, wrapping
 * from the last page to 0 (with four pages: 2, 3, 0), then sends message 101 to slideHandler.
 */
package com.meldavel.yunyisheng.home;

import android.os.Message;

class ThemeCycleTask implements Runnable {
    final HomeFragment host;

    ThemeCycleTask(HomeFragment homeFragment) {
        this.host = homeFragment;
    }

    @Override
    public void run() {
        synchronized (this.host.consultPager) {
            if (this.host.consultIndex == this.host.consultPages.size() - 1) {
                this.host.consultIndex = 0;
            } else {
                this.host.consultIndex++;
            }
            Message msg = new Message();
            msg.what = 101;
            this.host.slideHandler.sendMessage(msg);
        }
    }
}
