package com.meldavel.yunyisheng.activity;

import com.costum.android.widget.LoadMoreListView;

import org.apache.http.util.TextUtils;

/**
 * Next page of the doctor list, of the category when the screen shows one.
 */
class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final Activity_Doctors activity;

    LoadMoreListener(Activity_Doctors activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(activity.chaId)) {
            activity.loadDoctors(activity.page);
        } else {
            activity.loadDoctorsByChannel(activity.page, activity.chaId);
        }
    }
}
