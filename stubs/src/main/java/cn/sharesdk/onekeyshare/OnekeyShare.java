/*
 * Stand-in for cn.sharesdk.onekeyshare.OnekeyShare (ShareSDK one-key share menu, no registry copy here): show() does
 * not open a menu or reach any network; it shares the content to WeChat Moments, calling the customize callback once
 * for that platform, and reports it through ShareSDK (log and ShareSDK.lastShared).
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {

	private final Platform.ShareParams params = new Platform.ShareParams();
	private ShareContentCustomizeCallback customizeCallback;

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	public void disableSSOWhenAuthorize() {
		Log.i("OnekeyShare", "SSO disabled");
	}

	public void setTitle(String title) {
		params.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		params.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		params.setText(text);
	}

	public void setImageUrl(String imageUrl) {
		params.setImageUrl(imageUrl);
	}

	public void setUrl(String url) {
		params.setUrl(url);
	}

	public void setComment(String comment) {
		Log.i("OnekeyShare", "comment: " + comment);
	}

	public void setSite(String site) {
		params.setSite(site);
	}

	public void setSiteUrl(String siteUrl) {
		params.setSiteUrl(siteUrl);
	}

	public void setViewToShare(View view) {
		Log.i("OnekeyShare", "view to share: " + view);
	}

	public void show(Context context) {
		Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
		if (customizeCallback != null) customizeCallback.onShare(platform, params);
		platform.share(params);
	}
}
