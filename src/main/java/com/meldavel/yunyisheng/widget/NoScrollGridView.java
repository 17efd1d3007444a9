/*
 * GridView that can report its full content height instead of scrolling, switched by
 * setHaveScrollbar.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
	private boolean haveScrollbar = true;

	
	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!haveScrollbar) {
			// 不滚动时展开到全部内容的高度
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	                MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		}
		else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		
		
	}
	
	/**
	 * Does not request a layout, so the change applies at the next measure pass.
	 */
	public void setHaveScrollbar(boolean b) {
		haveScrollbar = b;
	}
}
