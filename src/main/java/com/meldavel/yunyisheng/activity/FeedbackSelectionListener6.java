package com.meldavel.yunyisheng.activity;

import java.util.Set;

import com.meldavel.yunyisheng.flowlayout.TagSelectionListener;

class FeedbackSelectionListener6 implements TagSelectionListener {
    final Activity_Feedback activity;

    FeedbackSelectionListener6(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onSelected(Set set) {
        activity.urinationSet.clear();
        activity.urinationSet = set;
    }
}
