package com.meldavel.yunyisheng.activity;

import com.meldavel.yunyisheng.zlistview.widget.ZListView;

/**
 * Pulling up at the end loads the next page (pull-to-refresh is off on this list).
 */
class DoctorsRefreshListener implements ZListView.IXListViewListener {
	final Activity_MyDoctors activity;

	DoctorsRefreshListener(Activity_MyDoctors activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		activity.loadPage(activity.page);
	}
}
