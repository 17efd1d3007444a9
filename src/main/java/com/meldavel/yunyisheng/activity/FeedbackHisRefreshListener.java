package com.meldavel.yunyisheng.activity;

class FeedbackHisRefreshListener implements com.costum.android.widget.a_2 {
	final Activity_FeedbackHis activity;

	FeedbackHisRefreshListener(Activity_FeedbackHis activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// Reloads the list for the same recordId.
		activity.describeConstitution(activity.recordId);
	}
}
