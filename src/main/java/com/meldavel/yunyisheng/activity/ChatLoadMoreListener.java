package com.meldavel.yunyisheng.activity;

import com.costum.android.widget.LoadMoreListView;

/**
 * The chat has no pages: reaching the end reloads the case's messages.
 */
class ChatLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final Activity_HC_Chat activity;

    ChatLoadMoreListener(Activity_HC_Chat activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMessages(activity.getAuthToken(), activity.hcId);
    }
}
