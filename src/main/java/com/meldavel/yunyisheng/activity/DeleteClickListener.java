package com.meldavel.yunyisheng.activity;

import android.view.View;

import com.meldavel.yunyisheng.utils.BitmapUtils;

import java.util.List;

/**
 * Gallery delete button: removes the shown image from the list the gallery was built from (the
 * same first non-empty list) and from the pager; result 2 tells the caller its list changed. The
 * gallery closes when no image is left.
 */
class DeleteClickListener implements View.OnClickListener {
	final GalleryActivity activity;

	DeleteClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.pageViews == null || activity.pageViews.isEmpty()) {
			activity.finish();
			return;
		}
		List items = BitmapUtils.tongueImages.size() > 0 ? BitmapUtils.tongueImages
				: BitmapUtils.faceImages.size() > 0 ? BitmapUtils.faceImages
				: BitmapUtils.otherImages.size() > 0 ? BitmapUtils.otherImages : BitmapUtils.selectedImages;
		int index = activity.currentIndex;
		items.remove(index);
		activity.pageViews.remove(index);
		activity.setResult(2);
		if (activity.pageViews.isEmpty()) {
			activity.finish();
			return;
		}
		activity.viewPager.removeAllViews();
		activity.pagerAdapter.setViews(activity.pageViews);
		activity.pagerAdapter.notifyDataSetChanged();
		activity.currentIndex = Math.min(index, activity.pageViews.size() - 1);
		activity.viewPager.setCurrentItem(activity.currentIndex);
	}
}
