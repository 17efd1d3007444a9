/*
 * Stand-in for com.costum.android.widget.LoadMoreListView (list widget library, no registry copy here): a ListView
 * that calls its OnLoadMoreListener once when the user scrolls to the last row, showing a footer spinner until
 * onLoadMoreComplete().
 */
package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class LoadMoreListView extends ListView {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private final LoadMoreTrigger trigger;

	public LoadMoreListView(Context context, AttributeSet attrs) {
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
