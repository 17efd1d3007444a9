/*
 * Binds Form entries to item_doctor_describe rows describing a doctor: name, department, job,
 * payment count, description, remaining capacity, price, specialty tags and a rounded avatar. On
 * each bind the row's TagFlowLayout gets a new DoctorTagAdapter built over the form's tags. All
 * avatar loads share the options built in the constructor.
 */
package com.meldavel.yunyisheng.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.Form;
import com.meldavel.yunyisheng.flowlayout.TagFlowLayout;

import java.util.List;

public class DoctorDescribeAdapter extends BaseAdapter {

	private List items;
	private Context context;
	DisplayImageOptions displayOptions;
	
	public DoctorDescribeAdapter(List items,Context context) {
		this.items=items;
		this.context=context;
		// These match the other avatar options except that RoundedBitmapDisplayer(100) rounds
		// corners with a 100-pixel radius and no custom Handler is set.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_head)
		.showImageForEmptyUri(R.drawable.default_head)
		.showImageOnFail(R.drawable.default_head)
		.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(100))
		.build();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorDescribeHolder holder=null;  
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor_describe, null);
			// Each holder keeps a reference back to this adapter.
			holder=new DoctorDescribeHolder(this);
			holder.nameView=(TextView) convertView.findViewById(R.id.tv_doctor_name);
			holder.keywordView=(TextView) convertView.findViewById(R.id.tv_doctor_keyword);
			holder.jobView=(TextView) convertView.findViewById(R.id.tv_doctor_job);
			holder.payedView=(TextView) convertView.findViewById(R.id.tv_doctor_payed);
			holder.describeView=(TextView) convertView.findViewById(R.id.tv_describe);
			holder.tagLayout=(TagFlowLayout) convertView.findViewById(R.id.tag_speciality);
			holder.numLeftView=(TextView) convertView.findViewById(R.id.tv_numleft);
			holder.priceView=(TextView) convertView.findViewById(R.id.tv_price);
			holder.headerView=(ImageView) convertView.findViewById(R.id.iv_head);
			convertView.setTag(holder);
		}else{
		    holder=(DoctorDescribeHolder) convertView.getTag();
		}
		Form form=(Form)items.get(position);
		holder.nameView.setText(form.getVersion());
		holder.keywordView.setText("("+form.getDepartment()+")");
		holder.jobView.setText(form.getStatus());
		holder.payedView.setText(form.getCreator()+"人付款");
		holder.describeView.setText(form.getCreateTime());
		// getRemark must be an integer string or parseInt throws. Above 20 a fixed text is shown,
		// otherwise the number itself appears: "21" gives the fixed text and "20" gives the count.
		String numLeft=form.getRemark();
		if(Integer.parseInt(numLeft)>20){
		    holder.numLeftView.setText("剩余接诊数充足");
		}else{
			holder.numLeftView.setText("还有"+numLeft+"个机会");
		}
		holder.priceView.setText("￥"+form.getExtra()+"元/次");
		String[] tags=form.getTags();
		LayoutInflater	inflater = LayoutInflater.from(context);
		// A fresh tag adapter is set on every bind, so a recycled row's old tags are replaced by
		// this form's tags.
		holder.tagLayout.setAdapter(new DoctorTagAdapter(this,tags,inflater,holder.tagLayout));
		ImageLoader.getInstance().displayImage(form.getCode(), holder.headerView,displayOptions);
		return convertView;
	}

}
