/*
 * Adjusts share parameters per platform while the share kit sends. Only WeChat Moments gets a
 * title, which is the constitution text for the stored keyword.
 */
package com.meldavel.yunyisheng.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class ShareContentCallback implements ShareContentCustomizeCallback {

	final BaseActivity activity;
	private final String keyword;

	ShareContentCallback(BaseActivity baseActivity, String keyword) {
		this.activity = baseActivity;
		this.keyword = keyword;

	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		// 改写二次分享时各个平台的分享内容
		if (WechatMoments.NAME.equals(platform.getName())) {
			// Other platforms pass through this method unchanged.
			paramsToShare.setTitle(activity.describeConstitution(keyword));
		}
	}
}
