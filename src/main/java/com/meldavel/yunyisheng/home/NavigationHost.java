/*
 * Callbacks a host supplies: the user token, a page refresh, and launching activities with or
 * without a result.
 */
package com.meldavel.yunyisheng.home;

import android.content.Intent;

public interface NavigationHost {

    // 获取当前用户的token
    String getUserToken();

    // 刷新当前页面
    void refresh();

    void openActivity(Intent intent);

    void openActivityWithResult(Intent intent);
}
