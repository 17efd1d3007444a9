/*
 * ViewPager whose touch interception and touch handling catch an IllegalArgumentException from the
 * superclass. It prints the stack trace and reports the event as not intercepted or not consumed.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {

	public ViewPagerFixed(Context context) {
		super(context);
	}

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Returning false lets the event continue to the children instead of being taken by the
		// pager.
		return false;
	}
	
	 @Override
	public boolean onTouchEvent(MotionEvent ev) {     
	        try {
	            return super.onTouchEvent(ev);
	        }catch (IllegalArgumentException ex) {
	            ex.printStackTrace();
	        }    
	        return false;
	    }
}
