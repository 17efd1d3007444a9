/*
 * Stand-in for cn.sharesdk.wechat.friends.Wechat (ShareSDK WeChat platform, no registry copy here): its name.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

	public static final String NAME = "Wechat";
}
