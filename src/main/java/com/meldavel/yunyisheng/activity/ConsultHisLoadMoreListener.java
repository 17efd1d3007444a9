package com.meldavel.yunyisheng.activity;

import com.costum.android.widget.b;

/**
 * Load-more callback for the history list.
 */
class ConsultHisLoadMoreListener implements b {
    final ConsultHisActivity activity;

    ConsultHisLoadMoreListener(ConsultHisActivity consulthisactivity) {
        super();
        this.activity = consulthisactivity;
    }

    @Override
    public void a() {
        // Requests the current pageId; this listener never advances it.
        activity.loadPage(activity.pageId);
    }
}
