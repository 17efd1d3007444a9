/*
 * Next-button handler: the current page must pass validateCurrentPage, then the test is submitted
 * when finished is set or the next page is loaded otherwise; a failed check does nothing.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class TCMClickListener implements View.OnClickListener {
    final TCMActivity activity;
    TCMClickListener(TCMActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.finished) {
            if (activity.validateCurrentPage()) {
                activity.submitTest();
            }
        } else {
            if (activity.validateCurrentPage()) {
                activity.goNextPage();
            }
        }
    }

}
