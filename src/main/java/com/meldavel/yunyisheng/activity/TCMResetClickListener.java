/*
 * Restarts the test: group and page return to 1, the answered count to 0, finished is cleared, the
 * retest button hides, the next button regains its image, and both answer collections empty.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

import com.meldavel.yunyisheng.R;

class TCMResetClickListener implements View.OnClickListener {
    final TCMActivity activity;
    TCMResetClickListener(TCMActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.groupNumber = 1;
        activity.currentPage = 1;
        activity.answeredCount = 0;
        activity.finished = false;
        activity.retestButton.setVisibility(View.GONE);
        activity.nextPageButton.setBackgroundResource(R.drawable.tcm_next_page);
        activity.answerItems.clear();
        activity.submitAnswers.clear();
        // Comes last so loadItemGroup sees groupNumber already reset to 1.
        activity.loadItemGroup(activity.groupNumber);
    }
}
