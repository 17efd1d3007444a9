/*
 * On submit, reads the rating, auth token and typed text from EvaluationActivity and passes them
 * with recordId to submitEvaluation.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class EvaluationSubmitClickListener implements View.OnClickListener {
    final EvaluationActivity activity;

    EvaluationSubmitClickListener(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        float level = activity.ratingBar.getRating();
        String authToken = activity.getAuthToken();
        String content = activity.contentInput.getText().toString();
        // The float rating is sent as text: 3.5 stars becomes "3.5" and 4 stars becomes "4.0".
        activity.submitEvaluation(authToken, activity.recordId, String.valueOf(level), content);
    }
}
