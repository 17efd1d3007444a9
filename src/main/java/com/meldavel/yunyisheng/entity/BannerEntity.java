package com.meldavel.yunyisheng.entity;

/**
 * An image page of the photo pager: id, image URL, title, link.
 */
public class BannerEntity {

	private int id;
	private String imageUrl;
	private String title;
	private String link;

	public BannerEntity(int id, String imageUrl, String title, String link) {
		this.id = id;
		this.imageUrl = imageUrl;
		this.title = title;
		this.link = link;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
