/*
 * Builds rows for the user's saved doctors from the owning screen's doctors list, which is read
 * live on each call. Each row shows name, position, keyword and avatar. Its delete button is wired
 * to a DeleteDoctorClickListener bound to the row's position.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.DoctorEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Rows of the saved doctors, each with a button that removes the doctor after confirmation.
 */
class DoctorsAdapter extends BaseAdapter {
	final Activity_MyDoctors activity;

	DoctorsAdapter(Activity_MyDoctors activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated. A recycled row keeps its views, and each of its fields is
		// set again below.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_my_doctor, null);
		}
		DoctorEntity doctor = (DoctorEntity) activity.doctors.get(position);
		((TextView) convertView.findViewById(R.id.tv_mydoctor_name)).setText(doctor.getName());
		((TextView) convertView.findViewById(R.id.tv_mydoctor_pos)).setText(doctor.getPosition());
		((TextView) convertView.findViewById(R.id.tv_mydoctor_keyword)).setText(doctor.getKeyword());
		ImageLoader.getInstance().displayImage(doctor.getAvatar(),
				(ImageView) convertView.findViewById(R.id.iv_mydoctor_head), activity.displayOptions);
		// A new listener is attached on every bind. This way a recycled row's delete button
		// targets the position it shows now, not the one it was first built for.
		convertView.findViewById(R.id.bt_mydoctor_delete)
				.setOnClickListener(new DeleteDoctorClickListener(activity, position));
		return convertView;
	}
}
