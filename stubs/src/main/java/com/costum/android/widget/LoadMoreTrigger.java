/*
 * Part of the stand-in for the list widget library com.costum.android.widget (no registry copy here):
 * the listener, footer spinner and scroll-to-end detection shared by LoadMoreListView and PullAndLoadListView.
 */
package com.costum.android.widget;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

class LoadMoreTrigger implements AbsListView.OnScrollListener {

	LoadMoreListView.OnLoadMoreListener listener;
	private final ProgressBar footer;
	private boolean loading;
	private int scrollState = SCROLL_STATE_IDLE;

	LoadMoreTrigger(ListView list) {
		footer = new ProgressBar(list.getContext());
		footer.setVisibility(ProgressBar.GONE);
		list.addFooterView(footer, null, false);
		list.setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		// Only a user scroll that reaches the last row asks for more; a list that fits on the screen does not.
		if (scrollState != SCROLL_STATE_IDLE && visibleCount < totalCount
				&& firstVisible + visibleCount >= totalCount) {
			start();
		}
	}

	/** Starts loading, as scrolling to the end does, unless a load is already running. */
	void start() {
		if (loading) return;
		loading = true;
		footer.setVisibility(ProgressBar.VISIBLE);
		if (listener != null) listener.onLoadMore();
	}

	void complete() {
		loading = false;
		footer.setVisibility(ProgressBar.GONE);
	}
}
