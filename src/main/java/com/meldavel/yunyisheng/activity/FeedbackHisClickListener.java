/*
 * Click handler on Activity_Feedback that opens Activity_FeedbackHis for the activity's current
 * recordId and then closes the feedback screen.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

class FeedbackHisClickListener implements android.view.View.OnClickListener {
    final Activity_Feedback activity;

    FeedbackHisClickListener(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onClick( View view) {
        Intent intent = new Intent(activity, com.meldavel.yunyisheng.activity.Activity_FeedbackHis.class);
        intent.putExtra("recordId", activity.recordId);
        activity.startActivity(intent);
        // Finishing after startActivity removes the feedback screen from the back stack, so Back
        // does not return to it.
        activity.finish();
    }
}
