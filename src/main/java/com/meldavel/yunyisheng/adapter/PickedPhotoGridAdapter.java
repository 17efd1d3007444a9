/*
 * Grid adapter over a list of ImageItem objects. Each cell is a square 80dp ImageView, reused when
 * the grid passes one back, showing the item's file decoded at that size. An item whose path does
 * not decode becomes the add-photo icon while the list holds at most nine entries, and a
 * transparent cell beyond that.
 */
package com.meldavel.yunyisheng.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.utils.DensityUtils;
import com.meldavel.yunyisheng.utils.ImageItem;
import com.meldavel.yunyisheng.utils.ImageSampler;

import java.util.ArrayList;
import java.util.List;

public class PickedPhotoGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List items = new ArrayList();
	/**
	 * The list is held by reference, so callers change it and then notify this adapter.
	 */
	public PickedPhotoGridAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	public ImageItem getItemAt(int position) {
		return (ImageItem) items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {
		ImageItem item = (ImageItem) items.get(i);
		ImageView imageView;
		// 80dp converted to pixels for the screen density; the same size bounds both the cell and
		// the decode.
		int size = DensityUtils.dp2px(context, 80);
		if (view == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(size, size);
			imageView.setLayoutParams(params);
			view = imageView;
		} else {
			imageView = (ImageView) view;
		}
		Bitmap bitmap;
		// Decoding runs on every getView call, on the UI thread, with no cache.
		bitmap = ImageSampler.decodeSampledBitmap(item.getPath(), size, size);
		if (bitmap == null) {
			// E.g. with nine items the undecodable entry shows the add icon; with ten it is drawn
			// transparent.
			if (items.size() <= 9) {
				imageView.setImageResource(R.drawable.image_gridview_add_photo);
			} else {
				imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
		} else {
			imageView.setImageBitmap(bitmap);
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}
}
