package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.entity.HealthCaseEntity;

/**
 * A case whose questionnaire is still empty opens the questionnaire (result 1 reloads the list);
 * any other case opens its chat.
 */
class CaseItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_My_HealthCases activity;

	CaseItemClickListener(Activity_My_HealthCases activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HealthCaseEntity hc = (HealthCaseEntity) activity.listView.getItemAtPosition(position);
		if (hc == null) {
			return;
		}
		if (TextUtils.isEmpty(hc.getContent())) {
			Intent intent = new Intent(activity, Activity_HC_Questionnaire.class);
			intent.putExtra("hcid", hc.getId());
			activity.startActivityForResult(intent, 0);
		} else {
			activity.openChat(hc.getId());
		}
	}
}
