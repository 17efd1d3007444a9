/*
 * Adjusts the share parameters per platform just before sharing; every platform other than WeChat
 * Moments keeps them as given.
 */
package com.meldavel.yunyisheng.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class RecommendShareCustomizeCallback implements ShareContentCustomizeCallback {
	final Activity_Recommend activity;

	RecommendShareCustomizeCallback(Activity_Recommend activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		// WeChat Moments shows only the title, so it gets the activity's title.
		if (WechatMoments.NAME.equals(platform.getName())) {
			// The title is read at share time, so whatever value the activity holds then is used.
			paramsToShare.setTitle(activity.title);
		}
	}
}
