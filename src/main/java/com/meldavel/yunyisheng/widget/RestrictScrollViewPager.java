/*
 * Gates a ViewPager's touch handling behind one flag. While the flag is false, touches are neither
 * intercepted nor consumed, so children and parents receive them.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping is off until setScanScroll(true); pages then change only from code.
 */
public class RestrictScrollViewPager extends ViewPager {

	private boolean scanScroll = false;

	public RestrictScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean scanScroll) {
		this.scanScroll = scanScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The flag is checked first, so while it is off the ViewPager never sees the touch stream.
		return scanScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scanScroll && super.onTouchEvent(ev);
	}
}
