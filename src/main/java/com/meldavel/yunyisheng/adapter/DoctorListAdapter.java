/*
 * Binds AreaInfo entries to item_doctor rows listing doctors with name, position, hospital,
 * truncated specialty and two service icons. Avatars load through ImageLoader with square-cornered
 * options and a shared FadeInImageListener. That listener fades an image in only the first time
 * its URI finishes loading.
 */
package com.meldavel.yunyisheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.AreaInfo;
import com.meldavel.yunyisheng.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorListAdapter extends BaseAdapter{
	/**
	 * This initial ArrayList is replaced by the constructor argument.
	 */
	private  List items = new ArrayList();
	private Context context;
	 private ImageLoadingListener imageListener;
	 DisplayImageOptions displayOptions;
	public DoctorListAdapter(Context context,List items) {
		this.context=context;
		this.items=items;
		// RoundedBitmapDisplayer(0) uses a zero corner radius. doctor_default covers loading,
		// empty and failed images, and EXIF orientation is honored.
		displayOptions=new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.doctor_default)
			.showImageForEmptyUri(R.drawable.doctor_default)
			.showImageOnFail(R.drawable.doctor_default)  
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
		imageListener = new FadeInImageListener();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		DoctorViewHolder holder=null;  
		if (convertView == null) {
		     convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor, null);
		     holder=new DoctorViewHolder();
		     holder.headerView=(ImageView) convertView.findViewById(R.id.iv_header);
		     holder.consultIcon=(ImageView) convertView.findViewById(R.id.iv_txtConsult);
		     holder.clinicIcon =(ImageView) convertView.findViewById(R.id.iv_clinicConsult);
		     holder.positionView =(TextView) convertView.findViewById(R.id.tv_pos);
		     holder.nameView=(TextView) convertView.findViewById(R.id.tv_name);
			 holder.hospitalView =(TextView) convertView.findViewById(R.id.tv_hospital);
			 holder.specialityView=(TextView) convertView.findViewById(R.id.tv_speciality);
		     convertView.setTag(holder);
		} else {
			holder=(DoctorViewHolder) convertView.getTag();
		}
		 AreaInfo ai=(AreaInfo) this.getItem(position);  
		 holder.nameView.setText(ai.getCode());
		 holder.positionView.setText(ai.getType());
		 holder.hospitalView.setText(ai.getUnit());
		 holder.specialityView.setText(StringUtils.truncate(ai.getLevel(), 30));
		 // Both icons are hidden first so a recycled row drops stale ones. Each is then shown
		 // independently, so a getArea containing both "IMAGE_TEXT" and "SPECIAL" shows both
		 // icons. getArea must be non-null.
		 holder.consultIcon.setVisibility(View.GONE);
		 holder.clinicIcon.setVisibility(View.GONE);
		 if(ai.getArea().contains("IMAGE_TEXT")){
			 holder.consultIcon.setVisibility(View.VISIBLE);
		 }
		 if(ai.getArea().contains("SPECIAL")){
			 holder.clinicIcon.setVisibility(View.VISIBLE);
		 }
		 ImageLoader.getInstance().displayImage(ai.getName(),holder.headerView,displayOptions,imageListener);
		 // Clears any id on the returned row view.
		 convertView.setId(View.NO_ID);
		 return convertView;  
	}

}
