/*
 * Turns a tap on the saved-doctor list into a DoctorActivity start carrying the doctor's id, name
 * and position.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.entity.DoctorEntity;

/**
 * Opens a saved doctor's page.
 */
class MyDoctorsItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_MyDoctors activity;

	MyDoctorsItemClickListener(Activity_MyDoctors activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the list view rather than the adapter argument; any item that
		// isn't a DoctorEntity, null included, is ignored.
		Object item = activity.listView.getItemAtPosition(position);
		if (!(item instanceof DoctorEntity)) {
			return;
		}
		DoctorEntity doctor = (DoctorEntity) item;
		Intent intent = new Intent(activity, DoctorActivity.class);
		intent.putExtra("doctorId", doctor.getId());
		intent.putExtra("name", doctor.getName());
		intent.putExtra("pos", doctor.getPosition());
		activity.startActivity(intent);
	}
}
