package com.meldavel.yunyisheng.entity;

import org.litepal.crud.DataSupport;

/**
 * A health article kept in the local database (LitePal) so the home list shows without the network.
 */
public class Article extends DataSupport {

	private String title;
	private String url;
	private String imgUrl;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
