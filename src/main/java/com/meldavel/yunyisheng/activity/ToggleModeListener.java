/*
 * Switches the search between skill mode (0, labelled 服务) and name mode (1, labelled 医生), then
 * closes the popup.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class ToggleModeListener implements View.OnClickListener {

	final Activity_Searcher activity;

	ToggleModeListener(Activity_Searcher activity_Searcher) {
		this.activity = activity_Searcher;
	}

	@Override
	public void onClick(View view) {
		// Values other than 0 or 1 leave both mode and label unchanged. popupWindow must be
		// non-null, since it is dismissed without a check.
		if (activity.searchType == 0) {
			activity.searchTypeText.setText("医生");
			activity.searchType = 1;
		} else if (activity.searchType == 1) {
			activity.searchTypeText.setText("服务");
			activity.searchType = 0;
		}

		activity.popupWindow.dismiss();
	}
}
