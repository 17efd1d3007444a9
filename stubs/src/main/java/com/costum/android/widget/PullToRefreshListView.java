/*
 * Stand-in for com.costum.android.widget.PullToRefreshListView (list widget library, no registry copy here): a ListView
 * that calls its OnRefreshListener when the user pulls down from the top of the list and lets go, showing a header
 * spinner until onRefreshComplete().
 */
package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ProgressBar;

public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/** Pull distance, in dp, that starts a refresh. */
	private static final int PULL_DP = 60;

	private OnRefreshListener listener;
	private final ProgressBar header;
	private boolean refreshing;
	private float downY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new ProgressBar(context);
		header.setVisibility(ProgressBar.GONE);
		addHeaderView(header, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = atTop() ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			float pull = downY < 0 ? 0 : event.getY() - downY;
			downY = -1;
			if (pull > PULL_DP * getResources().getDisplayMetrics().density) {
				onRefresh();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			break;
		}
		return super.onTouchEvent(event);
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	/** Starts a refresh, as pulling down does, unless one is already running. */
	public void onRefresh() {
		if (refreshing) return;
		refreshing = true;
		header.setVisibility(ProgressBar.VISIBLE);
		if (listener != null) listener.onRefresh();
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(ProgressBar.GONE);
	}
}
