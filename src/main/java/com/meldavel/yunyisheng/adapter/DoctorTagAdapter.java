/*
 * Supplies one TextView per specialty string to a TagFlowLayout, inflating item_text for each tag.
 */
package com.meldavel.yunyisheng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.flowlayout.FlowLayout;
import com.meldavel.yunyisheng.flowlayout.TagAdapter;
import com.meldavel.yunyisheng.flowlayout.TagFlowLayout;

class DoctorTagAdapter extends TagAdapter {

	final DoctorDescribeAdapter adapter;
	private final LayoutInflater inflater;
	private final TagFlowLayout tagLayout;
	DoctorTagAdapter(DoctorDescribeAdapter adapter,String[] datas,LayoutInflater inflater,TagFlowLayout tagLayout) {
		// TagAdapter receives the tag strings, and getView casts each item back to String.
		super(datas);
		this.adapter=adapter;
		this.inflater=inflater;
		this.tagLayout=tagLayout;
	}
	
	@Override
	public View getView(FlowLayout parent, int position, Object o) {
		return createTagView(parent, position, (String)o);
	}

	public View createTagView(FlowLayout parent, int position, String t) {
		// tagLayout supplies the layout params while attachToRoot is false, so adding the view is
		// left to the flow layout.
		TextView tv = (TextView) inflater.inflate(R.layout.item_text,tagLayout, false);
		tv.setText(t);
		return tv;
	}

}
