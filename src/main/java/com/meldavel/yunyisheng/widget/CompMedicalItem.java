/*
 * Shows a titled entry with an icon, whose caption and content can come from XML attributes or
 * from setters. The constructor reads the two attributes, inflates compmedicalitem and copies them
 * into the text views. setContent later renders its argument as HTML, while attribute text is
 * shown as is.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;

public class CompMedicalItem extends RelativeLayout {

	private ImageView icon;
	private TextView titleView;
	private TextView contentView;
	
	private String titleText;
	private String contentText;
	
	public CompMedicalItem(Context context) {
		this(context, null);
	}

	public CompMedicalItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CompMedicalItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		
		if (!isInEditMode()) {
			
			//获取自定义属性
			TypedArray array = context.getTheme().obtainStyledAttributes(
					attrs, R.styleable.CompMedicalItem, defStyle, 0);
			
			// Iterating only the indices present in the TypedArray visits just the attributes
			// actually set. A missing one leaves its field null and its view empty.
			for (int i = 0, N = array.getIndexCount(); i < N; ++i) {
				
				int attr = array.getIndex(i);
				switch (attr) {
				// Any other attribute is ignored.
				case R.styleable.CompMedicalItem_caption:
					titleText = array.getString(attr);
					break;
					
				case R.styleable.CompMedicalItem_content:
					contentText = array.getString(attr);
					break;
				
				}
			}
			// The values are already copied into fields, so the TypedArray is recycled here and
			// must not be read afterwards.
			array.recycle();
			
			View view = LayoutInflater.from(context).inflate(R.layout.compmedicalitem, this, true);
			icon = (ImageView) view.findViewById(R.id.ivSign);
			titleView = (TextView) view.findViewById(R.id.tvTitle);
			contentView = (TextView) view.findViewById(R.id.tvContent);
			
			titleView.setText(titleText);
			contentView.setText(contentText);
		}
	}

	public void setContent(String content) {
		contentView.setText(Html.fromHtml(content));
	}
	
	public void setImageResource(int resid) {
		icon.setImageResource(resid);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}

}
