/*
 * Keeps the urine-colour tags chosen on the feedback screen. The earlier set is emptied, and then
 * the field refers to the set the tag layout reported.
 */
package com.meldavel.yunyisheng.activity;

import java.util.Set;

import com.meldavel.yunyisheng.flowlayout.TagSelectionListener;

class FeedbackPeeColorSelectionListener implements TagSelectionListener {
    final Activity_Feedback activity;

    FeedbackPeeColorSelectionListener(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onSelected(Set set) {
        activity.peeColorSet.clear();
        activity.peeColorSet = set;
    }
}
