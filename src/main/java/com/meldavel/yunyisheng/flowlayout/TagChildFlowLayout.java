package com.meldavel.yunyisheng.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tag flow layout placed inside another flow (declared by the questionnaire, no member used).
 */
public class TagChildFlowLayout extends TagFlowLayout {

	public TagChildFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
