package com.meldavel.yunyisheng.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * WeChat Moments shows only the title, so the doctor's name becomes the title there.
 */
class HCShareContentCallback implements ShareContentCustomizeCallback {
    final Activity_HC_Doctor_Describe activity;

    HCShareContentCallback(Activity_HC_Doctor_Describe activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (WechatMoments.NAME.equals(platform.getName())) {
            paramsToShare.setTitle(activity.doctorName);
        }
    }
}
