/*
 * Layout parameters for VerticalViewPager children. They fill the parent by default; when built
 * from XML, they take gravity from the first attribute of VerticalViewPager.styleable, defaulting
 * to 0. Neither constructor sets isDecor.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class PagerLayoutParams extends ViewGroup.LayoutParams {

	public boolean isDecor;

	public int gravity;

	public PagerLayoutParams() {
		super(MATCH_PARENT, MATCH_PARENT);
	}

	public PagerLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray array = context.obtainStyledAttributes(attrs,
				VerticalViewPager.styleable);
		gravity = array.getInteger(0, 0);
		array.recycle();
	}
}
