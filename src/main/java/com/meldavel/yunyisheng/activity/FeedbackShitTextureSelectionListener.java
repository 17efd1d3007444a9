/*
 * Keeps the stool-texture tags picked on the feedback screen. The old set is cleared first, and
 * then the activity's field refers to the newly reported set from the layout.
 */
package com.meldavel.yunyisheng.activity;

import java.util.Set;

import com.meldavel.yunyisheng.flowlayout.TagSelectionListener;

class FeedbackShitTextureSelectionListener implements TagSelectionListener {
    final Activity_Feedback activity;

    FeedbackShitTextureSelectionListener(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onSelected(Set set) {
        activity.shitTextureSet.clear();
        activity.shitTextureSet = set;
    }
}
