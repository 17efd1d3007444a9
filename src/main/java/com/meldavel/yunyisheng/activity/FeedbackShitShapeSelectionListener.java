/*
 * Keeps the stool-shape tags chosen on the feedback screen. The previous set is emptied, and then
 * the activity's field takes the set the tag layout handed over.
 */
package com.meldavel.yunyisheng.activity;

import java.util.Set;

import com.meldavel.yunyisheng.flowlayout.TagSelectionListener;

class FeedbackShitShapeSelectionListener implements TagSelectionListener {
    final Activity_Feedback activity;

    FeedbackShitShapeSelectionListener(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onSelected(Set set) {
        activity.shitShapeSet.clear();
        activity.shitShapeSet = set;
    }
}
