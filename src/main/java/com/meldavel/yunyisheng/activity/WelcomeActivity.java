/*
 * Shows the first-run guide: three inflated guide pages in a ViewPager, with three page indicator
 * images that WelcomePageChangeListener can update. startClick marks the guide as seen in the
 * "globaldata" preferences and moves on to Activity_Main.
 */
package com.meldavel.yunyisheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.utils.PreferenceHelper;

import java.util.ArrayList;

public class WelcomeActivity extends Activity {
	ImageView page0View;
	ImageView page1View;
	ImageView page2View;
	private ViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		pager = (ViewPager) findViewById(R.id.whatsnew_viewpager);
		// The listener gets this activity, so it can reach the page indicator fields assigned just
		// below.
		pager.setOnPageChangeListener(new WelcomePageChangeListener(this));

		// 用于底部页码切换显示
		page0View = (ImageView) findViewById(R.id.page0);
		page1View = (ImageView) findViewById(R.id.page1);
		page2View = (ImageView) findViewById(R.id.page2);

		// 将需要切换的view加入ArrayList
		LayoutInflater inflater = LayoutInflater.from(this);
		View localView1 = inflater.inflate(R.layout.guid_page1, null);
		View localView2 = inflater.inflate(R.layout.guid_page2, null);
		View localView3 = inflater.inflate(R.layout.guid_page3, null);

		// Page order in this list is the order the pager shows them.
		ArrayList<View> views = new ArrayList<View>();
		views.add(localView1);
		views.add(localView2);
		views.add(localView3);

		WelcomePagerAdapter adapter = new WelcomePagerAdapter(this, views);
		pager.setAdapter(adapter);
	}

	public void startClick(View v) {
		PreferenceHelper ph = PreferenceHelper.getInstance(this, "globaldata");
		// A missing flag reads as "0". Only then is "1" written and committed, so later taps write
		// nothing.
		if (ph.getString("isFirst", "0").equalsIgnoreCase("0")) {
			ph.put("isFirst", "1");
			ph.commit();
		}
		startActivity(new Intent(this, Activity_Main.class));
		// finish removes the guide, so back from the main screen does not return to it.
		finish();
	}
}
