/*
 * Handles the splash screen's delayed messages: what 1 or 2 leads to Activity_Main and 3 to
 * WelcomeActivity; pending messages of that code are removed from the activity's delayHandler, the
 * target is started and the splash finishes.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = null;
        switch (msg.what) {
            case 1:
                intent = new Intent(activity, Activity_Main.class);
                // Removing queued messages with the same code keeps a second delivery from
                // starting the target again.
                activity.delayHandler.removeMessages(1);
                break;
            case 2:
                intent = new Intent(activity, Activity_Main.class);
                activity.delayHandler.removeMessages(2);
                break;
            case 3:
                intent = new Intent(activity, WelcomeActivity.class);
                activity.delayHandler.removeMessages(3);
                break;
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
