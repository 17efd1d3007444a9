package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

/**
 * Evaluation entry of the medical record: opens the evaluation for this record; result 1 hides the
 * entry.
 */
class EvaluationClickListener implements View.OnClickListener {
    final MedicalRecordDetailActivity activity;

    EvaluationClickListener(MedicalRecordDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, EvaluationActivity.class);
        intent.putExtra("recordId", activity.recordId);
        activity.startActivityForResult(intent, 0);
    }
}
