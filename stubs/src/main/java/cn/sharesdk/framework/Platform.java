/*
 * Stand-in for cn.sharesdk.framework.Platform (ShareSDK, no registry copy here): a share target. share() does not
 * reach any network; it reports what it was given (log and ShareSDK.lastShared).
 */
package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class Platform {

	public static final int SHARE_WEBPAGE = 4;

	private final String name;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void share(ShareParams params) {
		ShareSDK.report(name, params);
	}

	/** The content handed to a platform. */
	public static class ShareParams {

		private final Map<String, Object> values = new LinkedHashMap<String, Object>();

		/** A value by its setter name without "set", e.g. get("title"); null when not set. */
		public Object get(String key) {
			return values.get(key);
		}

		void put(String key, Object value) {
			values.put(key, value);
		}

		public void setShareType(int shareType) {
			put("shareType", shareType);
		}

		public void setTitle(String title) {
			put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			put("text", text);
		}

		public void setSite(String site) {
			put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			put("siteUrl", siteUrl);
		}

		public void setUrl(String url) {
			put("url", url);
		}

		public void setImageUrl(String imageUrl) {
			put("imageUrl", imageUrl);
		}

		@Override
		public String toString() {
			return values.toString();
		}
	}
}
