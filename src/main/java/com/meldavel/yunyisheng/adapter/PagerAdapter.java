/*
 * Abstract paging adapter: subclasses must supply getCount and isViewFromObject, and override
 * either the View or the ViewGroup form of instantiateItem and destroyItem. Each ViewGroup
 * overload casts its container and forwards it to the matching View overload, so overriding either
 * form works. The update and primary-item hooks do nothing by default, and data-change notices go
 * to observers registered on one shared DataSetObservable.
 */
package com.meldavel.yunyisheng.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
	/**
	 * Observers registered here are the ones that notifyDataSetChanged reaches.
	 */
	private DataSetObservable mObservable = new DataSetObservable();

	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object obj);

	public void startUpdate(View container) {
	}

	public void startUpdate(ViewGroup container) {
		startUpdate((View) container);
	}

	/**
	 * Throws unless a subclass overrides this or the ViewGroup form, so a pager using the base
	 * version fails on its first page.
	 */
	public Object instantiateItem(View container, int position) {
		throw new UnsupportedOperationException(
				"Required method instantiateItem was not overridden");
	}

	public Object instantiateItem(ViewGroup container, int position) {
		return instantiateItem((View) container, position);
	}

	public void destroyItem(View container, int position, Object obj) {
		throw new UnsupportedOperationException(
				"Required method destroyItem was not overridden");
	}

	public void destroyItem(ViewGroup container, int position, Object obj) {
		destroyItem((View) container, position, obj);
	}

	public void setPrimaryItem(View container, int position, Object obj) {
	}

	public void setPrimaryItem(ViewGroup container, int position, Object obj) {
		setPrimaryItem((View) container, position, obj);
	}

	public void finishUpdate(View container) {
	}

	public void finishUpdate(ViewGroup container) {
		finishUpdate((View) container);
	}

	/**
	 * Nothing is saved by default, so the base restoreState has nothing to read.
	 */
	public Parcelable saveState() {
		return null;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	public int getItemPosition(Object object) {
		return -1;
	}

	public void notifyDataSetChanged() {
		this.mObservable.notifyChanged();
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		this.mObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		this.mObservable.unregisterObserver(observer);
	}
	
}
