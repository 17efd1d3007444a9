/*
 * Inflates the article_item layout into this RelativeLayout and fills its image, title and summary
 * views through setters, taking the image from a resource id or from a URL. The views are looked
 * up only outside edit mode, so the setters are for run time use.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;

public class ArticleItem extends RelativeLayout {

	private ImageView image;
	private TextView summaryView;
	private TextView titleView;

	public ArticleItem(Context context) {
		this(context, null);
	}

	public ArticleItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Skipped in the layout editor, which leaves all three view fields null.
		if (!isInEditMode()) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.article_item, this, true);
			image = (ImageView) view.findViewById(R.id.image);
			summaryView = (TextView) view.findViewById(R.id.summary);
			titleView = (TextView) view.findViewById(R.id.title);
		}
	}

	public void setImageResource(int resId) {
		image.setImageResource(resId);
	}
	
	public void setSummary(String summary) {
		summaryView.setText(summary);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}

	// 通过图片加载库从url加载图片
	public void setUrLImageResource(String url) {
		// Hands the download and display to the Universal Image Loader singleton, which must have
		// been configured before its first use.
		ImageLoader.getInstance().displayImage(url, image);
	}

}
