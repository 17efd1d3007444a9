/*
 * Supplies the tag views for the activity's shit shape flow layout. Each option string becomes one
 * TextView, inflated from item_feedback_text with its text set.
 */
package com.meldavel.yunyisheng.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.flowlayout.FlowLayout;
import com.meldavel.yunyisheng.flowlayout.TagAdapter;

class ShitShapeTagsAdapter extends TagAdapter {
	final Activity_Feedback feedback;

	ShitShapeTagsAdapter(Activity_Feedback activity, String[] options, final LayoutInflater inflater) {
		super(options);
		this.feedback = activity;
		this.inflater = inflater;
	}


	private final LayoutInflater inflater;



	@Override
	public View getView(FlowLayout parent, int position, Object o) {

		// Items come from the String[] given to the constructor, so the cast to String holds for
		// them.
		return createTagView(parent, position, (String) o);
	}
	public View createTagView(FlowLayout parent, int position, String text) {
		// Inflated against feedback.shitShapeLayout for its layout params but not attached
		// (false). The parent argument is not used.
		TextView tv = (TextView) inflater.inflate(R.layout.item_feedback_text, feedback.shitShapeLayout, false);
		tv.setText(text);
		return tv;
	}
}
