/*
 * Labelled value display: an icon, a title and a SeekBar inflated from compseekbar and filled
 * through setters.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;

public class CompSeekbar extends RelativeLayout {

	private TextView titleView;
	private ImageView icon;
	private SeekBar seekBar;
	
	public CompSeekbar(Context context) {
		this(context, null);
	}

	public CompSeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			View view = LayoutInflater.from(context).inflate(R.layout.compseekbar, this, true);
			icon = (ImageView) view.findViewById(R.id.iv);
			titleView = (TextView) view.findViewById(R.id.tv);
			seekBar = (SeekBar) view.findViewById(R.id.seekbar);
			// Disabled so the user cannot drag it. The value changes only through setProgress,
			// which the SeekBar clamps to its range.
			seekBar.setEnabled(false);
		}
	}
	
	public void setImageResource(int id) {
		icon.setImageResource(id);
	}
	
	public void setProgress(int value) {
		seekBar.setProgress(value);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}

}
