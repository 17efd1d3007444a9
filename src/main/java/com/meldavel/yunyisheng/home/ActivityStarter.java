/*
 * Lets the host activity launch screens that the home fragment requests.
 */
package com.meldavel.yunyisheng.home;

import android.content.Intent;

public interface ActivityStarter {

    void startActivityFromHome(Intent intent);
}
