package com.meldavel.yunyisheng.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View references for one CouponAdapter row. Each view field stays null until assigned.
 */
class ViewHolder {
	ImageView avatarView;
	TextView nameView;
	TextView hospitalView;
	Button consultButton;
	TextView priceView;
	TextView titleView;
	RelativeLayout itemLayout;
	final CouponAdapter adapter;

	ViewHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}
}
