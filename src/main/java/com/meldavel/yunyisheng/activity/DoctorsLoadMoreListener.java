/*
 * When the list asks for more, requests the page number the health-care doctors screen holds at
 * that moment. This listener never changes that number.
 */
package com.meldavel.yunyisheng.activity;

import com.costum.android.widget.LoadMoreListView;

class DoctorsLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final Activity_HC_Doctors activity;

    DoctorsLoadMoreListener(Activity_HC_Doctors activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadDoctors(activity.pageIndex);
    }
}
