/*
 * Stand-in for com.michaelw.compoundviews.RadioGroupLayout (compound-views library, no registry copy here): a
 * LinearLayout whose RadioButtons may sit anywhere in its subtree; checking one unchecks the others.
 */
package com.michaelw.compoundviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class RadioGroupLayout extends LinearLayout {

	private final List<RadioButton> buttons = new ArrayList<RadioButton>();

	public RadioGroupLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		collect(this);
		CompoundButton.OnCheckedChangeListener exclusive = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (!checked) return;
				for (RadioButton other : buttons) {
					if (other != button) other.setChecked(false);
				}
			}
		};
		for (RadioButton button : buttons) {
			button.setOnCheckedChangeListener(exclusive);
		}
	}

	private void collect(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) buttons.add((RadioButton) child);
			else if (child instanceof ViewGroup) collect((ViewGroup) child);
		}
	}

	/** The id of the checked RadioButton, or -1 when none is checked. */
	public int getCheckedRadioButtonId() {
		for (RadioButton button : buttons) {
			if (button.isChecked()) return button.getId();
		}
		return -1;
	}
}
