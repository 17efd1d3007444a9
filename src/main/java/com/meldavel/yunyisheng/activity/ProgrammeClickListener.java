package com.meldavel.yunyisheng.activity;

import android.view.View;

/**
 * The programme header: closes the row of extra buttons and shows the latest messages.
 */
class ProgrammeClickListener implements View.OnClickListener {
    final Activity_HC_Chat activity;

    ProgrammeClickListener(Activity_HC_Chat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buttonsLayout.setVisibility(View.GONE);
        activity.chatList.setSelection(activity.messages.size() - 1);
    }
}
