/*
 * Keeps the urination tags chosen on the feedback screen. The earlier set is emptied, and then the
 * activity holds the set that the tag layout passed in.
 */
package com.meldavel.yunyisheng.activity;

import java.util.Set;

import com.meldavel.yunyisheng.flowlayout.TagSelectionListener;

class FeedbackUrinationSelectionListener implements TagSelectionListener {
    final Activity_Feedback activity;

    FeedbackUrinationSelectionListener(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onSelected(Set set) {
        activity.urinationSet.clear();
        activity.urinationSet = set;
    }
}
