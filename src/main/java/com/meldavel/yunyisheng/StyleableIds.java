package com.meldavel.yunyisheng;

/**
 * The custom attribute sets of the app's own views (res/values/attrs.xml); an index into an array
 * is the attribute's position in its declare-styleable.
 */
public class StyleableIds {

	/** 0 caption (title text), 1 content. */
	public static final int[] CompMedicalItem = R.styleable.CompMedicalItem;

	/** 0 roundColor, 1 roundProgressColor, 2 roundWidth, 3 textColor, 4 textSize, 5 valueMax. */
	public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;
}
