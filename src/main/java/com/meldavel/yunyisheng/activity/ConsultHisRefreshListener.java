/*
 * Pull-to-refresh callback. It flags the activity as refreshing, resets pageId to 1 and reloads
 * the history from that first page.
 */
package com.meldavel.yunyisheng.activity;

import com.costum.android.widget.PullToRefreshListView;

class ConsultHisRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final ConsultHisActivity activity;

    ConsultHisRefreshListener(ConsultHisActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.pageId = 1;
        activity.loadPage(activity.pageId);
    }
}
