/*
 * Pages through a list of prebuilt views in a ViewPagerFixed. instantiateItem adds the view at
 * position modulo count, and destroyItem removes it again. count is cached from the list size at
 * construction and in setViews. getItemPosition returns POSITION_NONE, so after setViews and
 * notifyDataSetChanged every page is rebuilt.
 */
package com.meldavel.yunyisheng.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meldavel.yunyisheng.widget.ViewPagerFixed;

import java.util.ArrayList;

public class GalleryPagerAdapter extends PagerAdapter {
	/** 界面列表 */
	private ArrayList views;
	/**
	 * Cached size, 0 for a null list; if the list changes size, setViews must be called again.
	 */
	private int count;

	public GalleryPagerAdapter(ArrayList views) {
		this.views = views;
		count = views == null ? 0 : views.size();
	}

	/** 获得当前界面数 */
	@Override
	public int getCount() {
		return count;
	}

	/** 判断是否由对象生成界面 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/** 销毁position位置的界面 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPagerFixed) container).removeView((View) views.get(position
				% count));
	}

	/** 初始化position位置的界面 */
	@Override
	public Object instantiateItem(View container, int position) {
		// addView throws when the view still has a parent; that is swallowed and the same view is
		// returned.
		try {
			((ViewPagerFixed) container).addView((View) views.get(position
					% count), 0);
		} catch (Exception e) {
		}
		return views.get(position % count);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public void setViews(ArrayList views) {
		this.views = views;
		count = views == null ? 0 : views.size();

	}

}
