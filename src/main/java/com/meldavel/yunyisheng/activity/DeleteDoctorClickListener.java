/*
 * Shows a confirmation dialog for the doctor at index and, on 确定, asks the activity to delete it.
 * The same object serves as both the button listener and the dialog listener.
 */
package com.meldavel.yunyisheng.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.meldavel.yunyisheng.entity.DoctorEntity;

/**
 * Asks before a saved doctor is removed; "确定" sends the removal.
 */
class DeleteDoctorClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final Activity_MyDoctors activity;
	private final int index;

	DeleteDoctorClickListener(Activity_MyDoctors activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定删除该医生吗？")
				.setNegativeButton("取消", null).setPositiveButton("确定", this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The doctor is looked up only when the user confirms, using the index fixed at
		// construction.
		DoctorEntity doctor = (DoctorEntity) activity.doctors.get(index);
		activity.deleteDoctor(activity.getAuthToken(), doctor.getId(), index);
	}
}
