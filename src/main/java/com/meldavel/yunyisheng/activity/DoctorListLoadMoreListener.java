/*
 * Passes the list's load-more event on to DoctorListActivity, requesting the page held in
 * pageIndex with the current keyword.
 */
package com.meldavel.yunyisheng.activity;

import com.costum.android.widget.LoadMoreListView;

class DoctorListLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final DoctorListActivity activity;

    DoctorListLoadMoreListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadDoctors(activity.pageIndex, activity.keyword);
    }
}
