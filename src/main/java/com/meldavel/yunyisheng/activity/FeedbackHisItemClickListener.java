/*
 * Opens the detail screen for a tapped feedback history row, passing the item's key as the "fbid"
 * extra.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.entity.KeyValue;

class FeedbackHisItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_FeedbackHis activity;

	FeedbackHisItemClickListener(Activity_FeedbackHis activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is fetched through the list's getItemAtPosition using the click position, which
		// accounts for any header views. The item must be a KeyValue.
		String fbid = ((KeyValue) activity.feedbackList.getItemAtPosition(position)).getKey();
		Intent intent = new Intent(activity, Activity_Feedback_Item.class);
		intent.putExtra("fbid", fbid);
		activity.startActivity(intent);
	}
}
