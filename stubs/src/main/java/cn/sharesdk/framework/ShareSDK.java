/*
 * Stand-in for cn.sharesdk.framework.ShareSDK (ShareSDK, no registry copy here): no network; the last content
 * shared and its platform are kept in lastShared / lastPlatform and written to the log.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	private static final String TAG = "ShareSDK";

	/** The last content shared (null before any share) and the name of the platform it went to. */
	public static volatile Platform.ShareParams lastShared;
	public static volatile String lastPlatform;

	public static void initSDK(Context context) {
		Log.i(TAG, "initSDK");
	}

	public static Platform getPlatform(String name) {
		if (Wechat.NAME.equals(name)) return new Wechat();
		if (WechatMoments.NAME.equals(name)) return new WechatMoments();
		return new Platform(name);
	}

	static void report(String platform, Platform.ShareParams params) {
		lastPlatform = platform;
		lastShared = params;
		Log.i(TAG, "share to " + platform + ": " + params);
	}
}
