package com.meldavel.yunyisheng.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.meldavel.yunyisheng.adapter.ImagePagerAdapter;
import com.meldavel.yunyisheng.entity.BannerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One full-screen image page per URL: the photo pager's adapter, given one entry per URL.
 */
class ImageUrlPagerAdapter extends ImagePagerAdapter {

	ImageUrlPagerAdapter(Context context, FragmentManager fragmentManager, String[] urls) {
		super(context, pages(urls));
	}

	private static List pages(String[] urls) {
		List pages = new ArrayList();
		for (String url : urls) {
			pages.add(new BannerEntity(-1, url, "", ""));
		}
		return pages;
	}
}
