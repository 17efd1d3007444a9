/*
 * Activity callbacks that MyCenterFragment casts to for the token, avatar URL, logout and starting
 * screens.
 */
package com.meldavel.yunyisheng.home;

import android.content.Intent;

public interface MainActivityHost {
    void clearUserInfo();
    String getHeadUrl();
    String getToken();
    void onLogoutDone();
    void startActivityFromFragment(Intent intent);
}
