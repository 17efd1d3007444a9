/*
 * Stand-in for cn.sharesdk.framework.ShareSDK (ShareSDK, no registry copy here): no network; the last content
 * shared is kept in lastShared and written to the log with its platform.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {

	private static final String TAG = "ShareSDK";

	/** The last content shared (null before any share). */
	public static volatile Platform.ShareParams lastShared;

	public static void initSDK(Context context) {
		Log.i(TAG, "initSDK");
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	static void report(String platform, Platform.ShareParams params) {
		lastShared = params;
		Log.i(TAG, "share to " + platform + ": " + params);
	}
}
