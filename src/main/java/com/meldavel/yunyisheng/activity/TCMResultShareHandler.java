/*
 * Sets the share title only when the target platform's name equals WechatMoments.NAME, using
 * buildShareText on the activity's constitutionType; every other platform receives its shareParams
 * untouched.
 */
package com.meldavel.yunyisheng.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class TCMResultShareHandler implements ShareContentCustomizeCallback {
    final TCMResultActivity activity;

    TCMResultShareHandler(TCMResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        String name = platform.getName();
        if (WechatMoments.NAME.equals(name)) {
            shareParams.setTitle(activity.buildShareText(activity.constitutionType));
        }
    }
}
