package com.meldavel.yunyisheng.activity;

import com.costum.android.widget.a_2;

/**
 * Load-more hook for the doctor list.
 */
class DoctorListLoadMoreListener implements a_2 {
    final DoctorListActivity activity;

    DoctorListLoadMoreListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    /**
     * Requests the page currently in pageIndex with the current keyword. pageIndex is not changed
     * here.
     */
    @Override
    public void a() {
        activity.loadDoctors(activity.pageIndex, activity.keyword);
    }
}
