/*
 * Turns a tap in the health-care doctor list into the description screen. The doctor's id, name,
 * position, keyword, price and avatar are passed as extras, along with the skills joined by
 * commas, so ["a","b"] becomes "a,b".
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.entity.DoctorEntity;

/**
 * Opens the health-care doctor's description with the extras it reads.
 */
class HCDoctorItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_HC_Doctors activity;

    HCDoctorItemClickListener(Activity_HC_Doctors activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list view rather than the doctors list, so the view's own
        // adapter resolves the position. A position with no doctor behind it gives null, and the
        // tap is ignored.
        DoctorEntity doctor = (DoctorEntity) activity.listView.getItemAtPosition(position);
        if (doctor == null) {
            return;
        }
        Intent intent = new Intent(activity, Activity_HC_Doctor_Describe.class);
        intent.putExtra("doctorId", doctor.getId());
        intent.putExtra("name", doctor.getName());
        intent.putExtra("pos", doctor.getPos());
        intent.putExtra("keyword", doctor.getKeyword());
        intent.putExtra("money", doctor.getMoney());
        intent.putExtra("avatar", doctor.getAvatar());
        intent.putExtra("special", TextUtils.join(",", doctor.getSkills()));
        activity.startActivity(intent);
    }
}
