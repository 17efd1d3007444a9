/*
 * A static screen that inflates the coupon usage rules layout and sets its title.
 */
package com.meldavel.yunyisheng.activity;

import android.os.Bundle;

import com.meldavel.yunyisheng.R;

public class Activity_Coupon_Rule extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_rule);
		setTitleText("优惠劵使用规则");
	}
}
