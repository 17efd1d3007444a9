/*
 * Loads expert orders when the list's footer asks for more, using the page number kept in
 * ExpertOrderActivity.pageIndex.
 */
package com.meldavel.yunyisheng.activity;

import com.costum.android.widget.PullAndLoadListView;

class ExpertOrderLoadMoreListener implements PullAndLoadListView.OnLoadMoreListener {
    final ExpertOrderActivity activity;

    ExpertOrderLoadMoreListener(ExpertOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadMore() {
        activity.loadOrders(activity.pageIndex);
    }
}
