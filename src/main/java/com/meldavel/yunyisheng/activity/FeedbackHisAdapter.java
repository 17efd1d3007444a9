/*
 * Presents the activity's records list of past feedback entries, one row per KeyValue, with its
 * value as the description and its label as the time. Rows are recycled through a
 * FeedbackHisViewHolder stored in the view tag, so view lookups happen only when a row is first
 * inflated.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.KeyValue;

class FeedbackHisAdapter extends BaseAdapter {
	final Activity_FeedbackHis activity;

	FeedbackHisAdapter(Activity_FeedbackHis activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Count and items are read from activity.records on each call, so changes there appear
		// once the adapter is notified.
		return activity.records.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedbackHisViewHolder holder;
		if (null == convertView) {
			holder = new FeedbackHisViewHolder(this);
			convertView = View.inflate(activity, R.layout.item_feedback_his, null);
			holder.describeView = (TextView) convertView.findViewById(R.id.tv_feedback_describe);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_feedback_time);
			convertView.setTag(holder);
		} else {
			holder = (FeedbackHisViewHolder) convertView.getTag();
		}
		// The key of each KeyValue is not shown here; the item click listener reads it from the
		// same item.
		KeyValue item = (KeyValue) activity.records.get(position);
		holder.describeView.setText(item.getValue());
		holder.timeView.setText(item.getLabel());
		return convertView;
	}
}
