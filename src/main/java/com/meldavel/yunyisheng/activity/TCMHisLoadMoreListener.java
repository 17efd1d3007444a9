/*
 * When the list asks for more rows, requests the page given by the activity's current pageId
 * through loadRecordPage.
 */
package com.meldavel.yunyisheng.activity;

class TCMHisLoadMoreListener implements com.costum.android.widget.LoadMoreListView.OnLoadMoreListener {
    final TCMHisActivity activity;

    TCMHisLoadMoreListener(TCMHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadRecordPage(activity.pageId);
    }
}
