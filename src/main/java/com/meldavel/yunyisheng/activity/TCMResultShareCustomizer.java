/*
 * Customises sharing of a test result: only for WeChat Moments does the title become the text
 * buildShareText produces from the activity's constitutionType; other platforms keep their default
 * parameters.
 */
package com.meldavel.yunyisheng.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class TCMResultShareCustomizer implements ShareContentCustomizeCallback {
    final TCMResultActivity activity;

    TCMResultShareCustomizer(TCMResultActivity activity) {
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
