/*
 * Starts a skill search for the fixed skill string given at construction, whatever searchType is
 * set.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.meldavel.yunyisheng.d.ApiUrls;

class SkillSearchClickListener implements View.OnClickListener {

	final Activity_Searcher activity;
	private final String skill;

	SkillSearchClickListener(Activity_Searcher activity_Searcher, String skill) {
		this.activity = activity_Searcher;
		this.skill = skill;

	}

	@Override
	public void onClick(View view) {
		// Resets to page 1 and builds the same skill URL as the keyboard search, with pageid=1,
		// the device id and the encoded skill. It then shows the result list and loads.
		activity.page = 1;
		try {
			String encodekeyword = URLEncoder.encode(skill, "utf-8");
			activity.searchUrl = ApiUrls.getDocBySkillUrl;
			activity.searchUrl += "?pageid=" + activity.page + "&"
					+ "pagesize=" + activity.pageSize;
			activity.searchUrl += "&mobileID=" + activity.getDeviceUuid() + "&skill="
					+ encodekeyword;
			activity.hotScrollView.setVisibility(View.GONE);
			activity.resultList.setVisibility(View.VISIBLE);
			activity.loadDoctors();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
