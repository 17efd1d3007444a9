/*
 * Pull-to-refresh restarts the expert order list from page 1, setting refreshing to true before
 * loading that page.
 */
package com.meldavel.yunyisheng.activity;

import com.costum.android.widget.PullToRefreshListView;

class ExpertOrderRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final ExpertOrderActivity activity;

    ExpertOrderRefreshListener(ExpertOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.refreshing = true;
        activity.loadOrders(activity.pageIndex);
    }
}
