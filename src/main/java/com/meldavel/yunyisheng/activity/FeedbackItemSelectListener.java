package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.widget.AdapterView;

class FeedbackItemSelectListener implements AdapterView.OnItemClickListener {
	final Activity_Feedback_Item activity;
	private final String[] options;

	FeedbackItemSelectListener(Activity_Feedback_Item activity, String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens the pager at the tapped position over the options array given at construction.
		activity.openImagePager(position, options);
	}
}
