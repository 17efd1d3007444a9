/*
 * Stand-in for cn.sharesdk.onekeyshare.ShareContentCustomizeCallback (ShareSDK one-key share, no registry copy here):
 * lets the app change the content for one platform before it is shared.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
