/*
 * Load-more callback of the case list: it asks the activity to load the page held in its page
 * field, using the current auth token.
 */
package com.meldavel.yunyisheng.activity;

import com.costum.android.widget.LoadMoreListView;

class CasesLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final Activity_My_HealthCases activity;

	CasesLoadMoreListener(Activity_My_HealthCases activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadCases(activity.page, activity.getAuthToken());
	}
}
