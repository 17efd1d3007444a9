/*
 * Stand-in for cn.sharesdk.wechat.moments.WechatMoments (ShareSDK WeChat Moments platform, no registry copy here).
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

	public static final String NAME = "WechatMoments";

	public WechatMoments() {
		super(NAME);
	}
}
