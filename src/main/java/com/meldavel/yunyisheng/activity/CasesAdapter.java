/*
 * List adapter over the case list of Activity_My_HealthCases, read live through activity.cases, so
 * the count and rows follow whatever that list holds when the view asks. Each row is bound from
 * one HealthCaseEntity and its doctor.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.HealthCaseEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Rows of the user's health cases: doctor, case text, order number, price, time and status.
 */
class CasesAdapter extends BaseAdapter {
	final Activity_My_HealthCases activity;

	CasesAdapter(Activity_My_HealthCases activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.cases.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cases.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; every field is set again below, so no value from its
		// previous case remains.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_health_case, null);
		}
		HealthCaseEntity hc = (HealthCaseEntity) activity.cases.get(position);
		((TextView) convertView.findViewById(R.id.tv_case_doctor)).setText(hc.getDoctor().getName());
		((TextView) convertView.findViewById(R.id.tv_case_content)).setText(hc.getContent());
		((TextView) convertView.findViewById(R.id.tv_case_orderno)).setText(hc.getOrderNo());
		((TextView) convertView.findViewById(R.id.tv_case_price)).setText("￥" + hc.getPrice());
		((TextView) convertView.findViewById(R.id.tv_case_time)).setText(hc.getTime());
		((TextView) convertView.findViewById(R.id.tv_case_status)).setText(hc.getStatus());
		// The doctor's avatar loads asynchronously into the row's image. getDoctor() is read twice
		// per row, so it must not be null for any case.
		ImageLoader.getInstance().displayImage(hc.getDoctor().getAvatar(),
				(ImageView) convertView.findViewById(R.id.iv_case_doctor));
		return convertView;
	}
}
