/*
 * Shows a grid of photos from an array of paths, loading http paths through ImageLoader and
 * decoding other paths with BitmapUtils. getItem and getPath return the path at a given position.
 */
package com.meldavel.yunyisheng.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.utils.BitmapUtils;

import java.io.IOException;

public class PhotoGridAdapter extends BaseAdapter {
	private String[] paths;
	private LayoutInflater inflater;
	/**
	 * Built when the adapter is created; empty_photo covers loading, empty and failed images. new
	 * Handler() binds to the constructing thread's Looper, so the adapter must be created on a
	 * thread that has one.
	 */
	DisplayImageOptions displayOptions=new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.empty_photo)
	.showImageForEmptyUri(R.drawable.empty_photo)
	.showImageOnFail(R.drawable.empty_photo)
	.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
	.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
	.handler(new Handler())
	.build();
	
	public PhotoGridAdapter(String[] paths,Context context) {
		this.paths=paths;
		inflater = LayoutInflater.from(context);
	}
	
	public String getPath(int position) {
		return paths[position];
	}

	@Override
	public int getCount() {
		// A null paths array counts as empty, so getView is never called for it.
		return paths == null ? 0 : paths.length;
	}

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoGridHolder holder = null;
		if (convertView == null) {
			holder=new PhotoGridHolder();
			// Inflating against parent with attachToRoot false applies the grid's layout params
			// without adding the view.
			convertView=inflater.inflate(R.layout.activity_consult_chat_image_gridview_item, parent, false);
			holder.imageView=((ImageView) convertView.findViewById(R.id.album_image));
			convertView.setTag(holder);
		}else{
			holder=(PhotoGridHolder) convertView.getTag();
		}
		String path = getPath(position);
		// The "http" prefix also matches "https". Other paths are decoded synchronously by
		// BitmapUtils.loadBitmap on the thread calling getView. On IOException the trace is
		// printed and the image view shows the failure image.
		if(path.startsWith("http")){
			ImageLoader.getInstance().displayImage(path, holder.imageView,displayOptions);
		}else{
			try {
				holder.imageView.setImageBitmap(BitmapUtils.loadBitmap(path));
			} catch (IOException e) {
				e.printStackTrace();
				holder.imageView.setImageResource(R.drawable.empty_photo);
			}
		}
		return convertView;
	}
}
