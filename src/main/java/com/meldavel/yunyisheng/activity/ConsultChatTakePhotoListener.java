package com.meldavel.yunyisheng.activity;

import android.view.View;

/**
 * Photo button of the consult chat: opens the photo source popup.
 */
class ConsultChatTakePhotoListener implements View.OnClickListener {
    final ConsultChatActivity activity;

    ConsultChatTakePhotoListener(ConsultChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showPopup();
    }
}
