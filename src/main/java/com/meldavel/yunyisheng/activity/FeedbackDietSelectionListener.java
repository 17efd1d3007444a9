/*
 * Keeps the diet tags chosen in the tag layout on the feedback screen. The previous set is
 * emptied, and then the activity's field points at the set the layout reported.
 */
package com.meldavel.yunyisheng.activity;

import java.util.Set;

import com.meldavel.yunyisheng.flowlayout.TagSelectionListener;

class FeedbackDietSelectionListener implements TagSelectionListener {
    final Activity_Feedback activity;

    FeedbackDietSelectionListener(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onSelected(Set set) {
        activity.dietSet.clear();
        activity.dietSet = set;
    }
}
