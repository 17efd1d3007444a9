/*
 * Share customizer that replaces the title only for WeChat Moments, leaving the parameters for
 * every other platform as they were built.
 */
package com.meldavel.yunyisheng.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class DoctorShareCustomizeCallback implements ShareContentCustomizeCallback {
    final DoctorActivity activity;
    private final String title;

    DoctorShareCustomizeCallback(DoctorActivity activity, String title) {
        super();
        this.activity = activity;
        this.title = title;
    }

    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // Matching uses the platform's name constant; on a match, the title given at construction
        // overrides the shared title.
        if(WechatMoments.NAME.equals(platform.getName())) {
            paramsToShare.setTitle(title);
        }
    }
}
