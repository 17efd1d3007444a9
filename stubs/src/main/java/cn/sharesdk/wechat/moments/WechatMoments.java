/*
 * Stand-in for cn.sharesdk.wechat.moments.WechatMoments (ShareSDK WeChat Moments platform, no registry copy here):
 * its name.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

	public static final String NAME = "WechatMoments";
}
