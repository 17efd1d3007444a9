/*
 * Keeps the drink tags picked on the feedback screen. The old set is cleared, and then the
 * activity holds the set that the tag layout passed in.
 */
package com.meldavel.yunyisheng.activity;

import java.util.Set;

import com.meldavel.yunyisheng.flowlayout.TagSelectionListener;

class FeedbackDrinkSelectionListener implements TagSelectionListener {
    final Activity_Feedback activity;

    FeedbackDrinkSelectionListener(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onSelected(Set set) {
        activity.drinkSet.clear();
        activity.drinkSet = set;
    }
}
