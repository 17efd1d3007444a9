/*
 * Holds one history row's description and time views, so a recycled row skips findViewById.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.TextView;

final class FeedbackHisViewHolder {
	final FeedbackHisAdapter adapter;

	FeedbackHisViewHolder(FeedbackHisAdapter adapter) {
		this.adapter = adapter;
	}
	TextView describeView;
	TextView timeView;
}
