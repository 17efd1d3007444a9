package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * Gallery page: an ImageView whose picture can be pinch-zoomed and dragged (ZoomHelper).
 */
public class PageImageView extends ImageView {

	public PageImageView(Context context) {
		super(context);
		new ZoomHelper(this);
	}
}
