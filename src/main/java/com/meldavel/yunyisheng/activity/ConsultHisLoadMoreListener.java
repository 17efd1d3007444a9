/*
 * Load-more callback for the history list. It requests the page held in the activity's pageId and
 * leaves that number unchanged here.
 */
package com.meldavel.yunyisheng.activity;

import com.costum.android.widget.PullAndLoadListView;

class ConsultHisLoadMoreListener implements PullAndLoadListView.OnLoadMoreListener {
    final ConsultHisActivity activity;

    ConsultHisLoadMoreListener(ConsultHisActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadPage(activity.pageId);
    }
}
