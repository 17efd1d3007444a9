package com.meldavel.yunyisheng.entity;

/**
 * An image page of the photo pager; of id, image URL, title and link only the image URL is shown.
 */
public class BannerEntity {

	private String imageUrl;

	public BannerEntity(int id, String imageUrl, String title, String link) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
