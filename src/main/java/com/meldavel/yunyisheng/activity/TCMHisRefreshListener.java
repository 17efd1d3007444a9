package com.meldavel.yunyisheng.activity;

class TCMHisRefreshListener implements com.costum.android.widget.LoadMoreListView.OnLoadMoreListener {
    final TCMHisActivity activity;

    TCMHisRefreshListener(TCMHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Reloads whatever page pageId currently points at, on every call.
        activity.loadRecordPage(activity.pageId);
    }
}
