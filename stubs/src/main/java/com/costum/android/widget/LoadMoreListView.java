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

	private OnLoadMoreListener listener;
	private final LoadMoreTrigger trigger;

	public LoadMoreListView(Context context) {
		super(context);
		trigger = newTrigger();
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		trigger = newTrigger();
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		trigger = newTrigger();
	}

	private LoadMoreTrigger newTrigger() {
		return new LoadMoreTrigger(this, new Runnable() {
			public void run() {
				if (listener != null) listener.onLoadMore();
			}
		});
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.listener = listener;
	}

	/** Starts loading, as scrolling to the end does, unless a load is already running. */
	public void onLoadMore() {
		trigger.start();
	}

	public void onLoadMoreComplete() {
		trigger.complete();
	}
}
