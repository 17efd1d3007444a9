/*
 * Opens DoctorActivity for a tapped row of the activity's doctor list, copying six fields of the
 * Form at that position into the Intent as string extras under fixed keys.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.entity.Form;

class DoctorsItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_Doctors activity;

    DoctorsItemClickListener(Activity_Doctors activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the activity's doctorList rather than from parent; the cast assumes
        // every item at that position is a Form.
        Form doctor = (Form) activity.doctorList.getItemAtPosition(position);
        Intent itemIntent = new Intent(activity, DoctorActivity.class);
        itemIntent.putExtra("doctorId", doctor.getName());
        itemIntent.putExtra("name", doctor.getVersion());
        itemIntent.putExtra("pos", doctor.getStatus());
        itemIntent.putExtra("keyword", doctor.getDepartment());
        itemIntent.putExtra("money", doctor.getExtra());
        itemIntent.putExtra("avatar", doctor.getCode());

        activity.startActivity(itemIntent);
    }
}
