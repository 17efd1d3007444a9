/*
 * Keeps the sleep tags chosen on the feedback screen. The previous set is emptied, and then the
 * field points at the set the tag layout reported.
 */
package com.meldavel.yunyisheng.activity;

import java.util.Set;

import com.meldavel.yunyisheng.flowlayout.TagSelectionListener;

class FeedbackSleepSelectionListener implements TagSelectionListener {
    final Activity_Feedback activity;

    FeedbackSleepSelectionListener(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onSelected(Set set) {
        activity.sleepSet.clear();
        activity.sleepSet = set;
    }
}
