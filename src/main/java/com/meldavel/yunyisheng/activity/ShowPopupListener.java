/*
 * Opens the search-type popup below the type label, rebuilding it on every click.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class ShowPopupListener implements View.OnClickListener {

	final Activity_Searcher activity;

	ShowPopupListener(Activity_Searcher activity_Searcher) {
		this.activity = activity_Searcher;
	}

	@Override
	public void onClick(View view) {
		// The old popup is closed and dropped first, so initPopup, which must assign popupWindow,
		// builds a fresh one.
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
		}
		activity.initPopup();

		// The entry shows the other mode's label: type 0 (labelled 服务) offers 医生, which matches
		// what ToggleModeListener switches to.
		if (activity.searchType == 0) {
			activity.hotWordView.setText("医生");
		} else if (activity.searchType == 1) {
			activity.hotWordView.setText("服务");
		}

		activity.popupWindow.showAsDropDown(activity.searchTypeText, 0, 10);
	}

}
