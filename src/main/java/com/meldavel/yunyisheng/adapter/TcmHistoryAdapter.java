/*
 * Adapts a list of Person items into rows of two text views. The first view shows each item's
 * title and the second its name. Rows are reused through a tag-held holder, so each view is
 * inflated and looked up only once.
 */
package com.meldavel.yunyisheng.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.Person;

import java.util.ArrayList;
import java.util.List;

public class TcmHistoryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The constructor replaces this list with the caller's list without copying it. Changes the
	 * caller makes later appear only after notifyDataSetChanged.
	 */
	private List items = new ArrayList();

	public TcmHistoryAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;

	}
	 DisplayImageOptions displayOptions;
	 private ImageLoadingListener imageListener;
	 {
	 displayOptions = new DisplayImageOptions.Builder()
	 .showImageOnLoading(R.drawable.doctor_default)
	 .showImageForEmptyUri(R.drawable.doctor_default)
	 .showImageOnFail(R.drawable.doctor_default)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
	 .build();
	 imageListener = new FadeInDisplayListener();
	 }

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row IDs are simply positions, so they are not stable when the list changes.
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		// A null convertView means there is no row to reuse, so a new row is inflated and its
		// holder is stored in the row's tag.
		if (convertView == null) {
			holder = new TextViewHolder();
			// Inflating with a null parent is why the InflateParams warning is suppressed.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tcm_his, null);
			holder.firstText = (TextView) convertView.findViewById(R.id.tv_primary_tcm);
			holder.secondText = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		}else {
			holder = (TextViewHolder)convertView.getTag();
		}
		// Every item must be a Person, or this cast throws.
		Person person=(Person) getItem(position);
		holder.firstText.setText(person.getTitle());
		holder.secondText.setText(person.getName());
		return convertView;
	}

}
