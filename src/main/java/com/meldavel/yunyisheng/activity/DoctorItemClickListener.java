/*
 * Opens DoctorActivity for the doctor row tapped in the search results.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.entity.Form;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {

	final Activity_Searcher activity;

	DoctorItemClickListener(Activity_Searcher activity_Searcher) {
		this.activity = activity_Searcher;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		Form doctor = (Form) activity.resultList.getItemAtPosition(position);
		// Six Form values travel as extras under fixed keys (doctorId, name, pos, keyword, money,
		// avatar). The receiving screen must read these same keys.
		Intent intent = new Intent(activity, DoctorActivity.class);
		intent.putExtra("doctorId", doctor.getName());
		intent.putExtra("name", doctor.getVersion());
		intent.putExtra("pos", doctor.getStatus());
		intent.putExtra("keyword", doctor.getDepartment());
		intent.putExtra("money", doctor.getExtra());
		intent.putExtra("avatar", doctor.getCode());
		activity.startActivity(intent);
	}

}
