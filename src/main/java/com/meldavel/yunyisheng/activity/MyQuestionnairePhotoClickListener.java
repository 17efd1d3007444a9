/*
 * Opens the full-screen image pager at the tapped grid position, over the whole URL array this
 * listener was built with.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.widget.AdapterView;

class MyQuestionnairePhotoClickListener implements AdapterView.OnItemClickListener {
	final Activity_HC_MyQuestionnaire activity;
	private final String[] urls;

	MyQuestionnairePhotoClickListener(Activity_HC_MyQuestionnaire activity, String[] urls) {
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openImagePager(position, urls);
	}
}
