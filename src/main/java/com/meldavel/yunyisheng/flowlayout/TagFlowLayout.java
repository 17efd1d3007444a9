package com.meldavel.yunyisheng.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Flow layout whose tags come from a TagAdapter. Tapping a tag toggles its selection (shown
 * through the view's selected state) and reports the selected positions.
 */
public class TagFlowLayout extends FlowLayout {

	private TagSelectionListener selectionListener;
	private final Set<Integer> selected = new HashSet<Integer>();

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(TagAdapter adapter) {
		selected.clear();
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tag = adapter.getView(this, i, adapter.getItem(i));
			tag.setOnClickListener(new TagClickListener(this, i));
			addView(tag);
		}
	}

	public void setOnSelectListener(TagSelectionListener listener) {
		this.selectionListener = listener;
	}

	void toggle(View tag, int position) {
		if (selected.remove(position)) {
			tag.setSelected(false);
		} else {
			selected.add(position);
			tag.setSelected(true);
		}
		if (selectionListener != null) {
			// A copy, so the listener may keep or clear the set it was given.
			selectionListener.onSelected(new HashSet<Integer>(selected));
		}
	}
}
