package com.meldavel.yunyisheng.activity;

class FeedbackHisRefreshListener implements com.costum.android.widget.LoadMoreListView.OnLoadMoreListener {
	final Activity_FeedbackHis activity;

	FeedbackHisRefreshListener(Activity_FeedbackHis activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Reloads the list for the same recordId.
		activity.loadFeedbackList(activity.recordId);
	}
}
