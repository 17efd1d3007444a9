/*
 * A vertical layout holding one TextView. The measure pass after setText decides whether the text
 * exceeds four lines, records the full text height and the collapsed container height, and limits
 * the text to four lines while collapsed. Each tap then flips the state and animates the container
 * between the two heights with ExpandAnimation, taking all touches away from children until the
 * animation ends.
 */
package com.meldavel.yunyisheng.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text block shown collapsed to a few lines; a tap expands it to its full height with an
 * animation (ExpandAnimation), and a second tap collapses it again.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

	/**
	 * Text with this many lines or fewer cannot be collapsed, and taps on it do nothing.
	 */
	private static final int MAX_COLLAPSED_LINES = 4;

	TextView textView;
	int animationDuration = 300;
	float animAlpha = 0.7f;
	/** Container height minus text height, measured after a collapsed layout (HeightMeasureTask). */
	int offset;
	/**
	 * Set at the start of each toggle; while it is true, onInterceptTouchEvent claims every touch.
	 */
	boolean animating;

	/**
	 * Set by setText so the next onMeasure measures the full text again; other measure passes go
	 * straight to the default.
	 */
	private boolean relayout;
	private boolean collapsed = true;
	private int collapsedHeight;
	private int textHeightWithMaxLines;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		textView = new TextView(context);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setOnClickListener(this);
	}

	public void setText(String text) {
		relayout = true;
		textView.setText(text);
		requestLayout();
	}

	static void setTextAlpha(View view, float alpha) {
		view.setAlpha(alpha);
	}

	@Override
	public void onClick(View v) {
		// Zero means the text fits in four lines or has not been measured since setText, so there
		// is nothing to toggle.
		if (textHeightWithMaxLines == 0) {
			return;
		}
		collapsed = !collapsed;
		animating = true;
		int startHeight = getHeight();
		// Expanded target is the current height plus the hidden part of the text. Example:
		// container 200, text view 160 and full text 400 give 440.
		int endHeight = collapsed ? collapsedHeight
				: getHeight() + textHeightWithMaxLines - textView.getHeight();
		Animation animation = new ExpandAnimation(this, this, startHeight, endHeight);
		// Keeps the last animated frame once the animation ends instead of snapping back.
		animation.setFillAfter(true);
		animation.setAnimationListener(new ExpandAnimationListener(this));
		clearAnimation();
		startAnimation(animation);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Touches are held back while the animation runs.
		return animating;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!relayout || getVisibility() == GONE) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		relayout = false;
		textHeightWithMaxLines = 0;
		// Removes the line limit so the first measure counts every line.
		textView.setMaxLines(Integer.MAX_VALUE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (textView.getLineCount() <= MAX_COLLAPSED_LINES) {
			return;
		}
		// getLineTop(lineCount) is the bottom of the last line; the compound paddings are added to
		// get the whole text view height.
		textHeightWithMaxLines = textView.getLayout().getLineTop(textView.getLineCount())
				+ textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
		if (collapsed) {
			textView.setMaxLines(MAX_COLLAPSED_LINES);
		}
		// Measures again with the limit so the container's measured height is the collapsed one.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (collapsed) {
			post(new HeightMeasureTask(this));
			// This becomes the target height of the next collapse.
			collapsedHeight = getMeasuredHeight();
		}
	}
}
