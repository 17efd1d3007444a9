package com.meldavel.yunyisheng.activity;

import java.util.Set;

import com.meldavel.yunyisheng.flowlayout.TagSelectionListener;

class FeedbackSelectionListener2 implements TagSelectionListener {
    final Activity_Feedback activity;

    FeedbackSelectionListener2(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onSelected(Set set) {
        activity.dietSet.clear();
        activity.dietSet = set;
    }
}
