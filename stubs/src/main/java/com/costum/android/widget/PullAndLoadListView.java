/*
 * Stand-in for com.costum.android.widget.PullAndLoadListView (list widget library, no registry copy here): a
 * PullToRefreshListView that also loads more as LoadMoreListView does (the same LoadMoreTrigger).
 */
package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PullAndLoadListView extends PullToRefreshListView {

	public interface OnLoadMoreListener extends LoadMoreListView.OnLoadMoreListener {
	}

	private final LoadMoreTrigger trigger;

	public PullAndLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		trigger = new LoadMoreTrigger(this);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		trigger.listener = listener;
	}

	public void onLoadMore() {
		trigger.start();
	}

	public void onLoadMoreComplete() {
		trigger.complete();
	}
}
