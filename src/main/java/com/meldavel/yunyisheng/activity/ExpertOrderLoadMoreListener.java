package com.meldavel.yunyisheng.activity;

import com.costum.android.widget.b;

/**
 * Load-more hook for expert orders. It requests the page in pageIndex without advancing it.
 */
class ExpertOrderLoadMoreListener implements b {
    final ExpertOrderActivity activity;

    ExpertOrderLoadMoreListener(ExpertOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a() {
        activity.loadOrders(activity.pageIndex);
    }
}
