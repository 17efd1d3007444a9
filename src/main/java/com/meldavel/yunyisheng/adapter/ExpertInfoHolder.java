package com.meldavel.yunyisheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meldavel.yunyisheng.widget.NoScrollGridView;

/**
 * Plain view holder. enabled and selected start as true.
 */
class ExpertInfoHolder {
	public ImageView imageView;
	public TextView nameView;
	public TextView titleView;
	public TextView priceView;
	public NoScrollGridView gridView;
	public boolean enabled=true;
	public boolean selected=true;
	public ImageView avatarView;
}
