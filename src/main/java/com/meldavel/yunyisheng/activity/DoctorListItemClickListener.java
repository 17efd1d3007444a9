/*
 * Opens DoctorActivity for a tapped row of the doctor list, copying the row's AreaInfo fields into
 * intent extras.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.entity.AreaInfo;

class DoctorListItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorListActivity activity;

    DoctorListItemClickListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a row view without an id (View.NO_ID) reacts. A tap on a view that has an id set
        // does nothing.
        if (view.getId() == View.NO_ID) {
            // getItemAtPosition reads from the list's adapter, so this cast assumes every row
            // holds an AreaInfo.
            AreaInfo doctor = (AreaInfo) activity.doctorListView.getItemAtPosition(position);
            Intent intent = new Intent(activity, DoctorActivity.class);
            // Each extra key is filled from the getter shown beside it: doctorId from
            // getDescription, name from getCode, and so on.
            intent.putExtra("doctorId", doctor.getDescription());
            intent.putExtra("name", doctor.getCode());
            intent.putExtra("pos", doctor.getType());
            intent.putExtra("hospital", doctor.getUnit());
            intent.putExtra("special", doctor.getLevel());
            System.out.println(doctor.getLevel());
            intent.putExtra("service", doctor.getArea());
            intent.putExtra("avata", doctor.getName());
            activity.startActivity(intent);
        }
    }
}
