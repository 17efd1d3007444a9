/*
 * Customises share content per target platform: only for WeChat Moments is the share title
 * replaced by the activity's title field, while other platforms keep their parameters unchanged.
 */
package com.meldavel.yunyisheng.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class NewsDetailShareCustomizer implements ShareContentCustomizeCallback {
    final NewsDetailActivity activity;

    NewsDetailShareCustomizer(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        String name = platform.getName();
        if (WechatMoments.NAME.equals(name)) {
            shareParams.setTitle(activity.title);
        }
    }
}
