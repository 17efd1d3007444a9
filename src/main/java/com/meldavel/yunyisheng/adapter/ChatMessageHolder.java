/*
 * Groups the views of one chat row in public fields, in the usual list view-holder pattern, along
 * with two per-row boolean flags.
 */
package com.meldavel.yunyisheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meldavel.yunyisheng.widget.NoScrollGridView;

/**
 * Plain view holder. enabled and selected start as true.
 */
class ChatMessageHolder {
	public ImageView imageView;
	public TextView timeView;
	public TextView userNameView;
	public TextView contentView;
	public NoScrollGridView gridView;
	public boolean enabled=true;
	public boolean selected=true;
	public ImageView avatarView;
}
