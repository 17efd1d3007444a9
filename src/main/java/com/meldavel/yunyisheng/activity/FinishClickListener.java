/*
 * Closes the search screen when the bound view is clicked.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final Activity_Searcher activity;

	FinishClickListener(Activity_Searcher activity_Searcher) {
		this.activity = activity_Searcher;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
