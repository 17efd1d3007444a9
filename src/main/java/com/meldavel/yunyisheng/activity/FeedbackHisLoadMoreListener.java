/*
 * Answers the history list's load-more request by calling loadFeedbackList on the feedback history
 * screen.
 */
package com.meldavel.yunyisheng.activity;

class FeedbackHisLoadMoreListener implements com.costum.android.widget.LoadMoreListView.OnLoadMoreListener {
	final Activity_FeedbackHis activity;

	FeedbackHisLoadMoreListener(Activity_FeedbackHis activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Reloads the list for the same recordId.
		activity.loadFeedbackList(activity.recordId);
	}
}
