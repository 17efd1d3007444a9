package com.meldavel.yunyisheng.activity;

import java.util.Set;

import com.meldavel.yunyisheng.flowlayout.TagSelectionListener;

class FeedbackSelectionListener7 implements TagSelectionListener {
    final Activity_Feedback activity;

    FeedbackSelectionListener7(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onSelected(Set set) {
        activity.peeColorSet.clear();
        activity.peeColorSet = set;
    }
}
