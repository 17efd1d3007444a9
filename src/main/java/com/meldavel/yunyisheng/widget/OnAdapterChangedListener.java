/*
 * Callback receiving the previous and the new PagerAdapter when a pager's adapter is replaced.
 */
package com.meldavel.yunyisheng.widget;

import com.meldavel.yunyisheng.adapter.PagerAdapter;

interface OnAdapterChangedListener {
	void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
