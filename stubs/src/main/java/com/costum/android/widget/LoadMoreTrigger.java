/*
 * Part of the stand-in for the list widget library com.costum.android.widget (no registry copy here):
 * the footer spinner and the scroll-to-end detection shared by LoadMoreListView and PullAndLoadListView.
 */
package com.costum.android.widget;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

class LoadMoreTrigger implements AbsListView.OnScrollListener {

	private final Runnable callListener;
	final ProgressBar footer;
	boolean loading;
	private int scrollState = SCROLL_STATE_IDLE;

	LoadMoreTrigger(ListView list, Runnable callListener) {
		this.callListener = callListener;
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

	void start() {
		if (loading) return;
		loading = true;
		footer.setVisibility(ProgressBar.VISIBLE);
		callListener.run();
	}

	void complete() {
		loading = false;
		footer.setVisibility(ProgressBar.GONE);
	}
}
