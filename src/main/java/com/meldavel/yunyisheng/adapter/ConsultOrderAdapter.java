/*
 * Binds a list of Schedule entries to rows of consult_expert_order_item, showing each order's
 * expert, hospital, price, avatar, time, complaint text, status label and order number. getView
 * reuses a ConsultOrderHolder per row, and setPriceText and setOrderStatus each write part of that
 * row. One DisplayImageOptions built in the constructor serves every avatar load.
 */
package com.meldavel.yunyisheng.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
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
import com.meldavel.yunyisheng.entity.Schedule;

import java.util.List;

@SuppressLint("InflateParams") public class ConsultOrderAdapter extends BaseAdapter {

	private List items;
	private Context context;
	/**
	 * Built once: default_head covers the loading, empty-URI and failure cases. Images are cached
	 * in memory and on disk, downsampled by powers of two and decoded as RGB_565 with no alpha.
	 * The Handler is created on the constructor's thread, so the adapter must be built on a thread
	 * that has a Looper.
	 */
	DisplayImageOptions displayOptions;
	private LayoutInflater inflater;
	@SuppressWarnings("unused")
	private static final String TAG = ConsultOrderAdapter.class.getSimpleName();
	
	public ConsultOrderAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_head)
		.showImageForEmptyUri(R.drawable.default_head)
		.showImageOnFail(R.drawable.default_head)
		.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
		.handler(new Handler())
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
	public int getViewTypeCount() {
		return 1;
	}
	
	/**
	 * The price comes from getEndTime, prefixed with the yuan sign, and is always shown in pink.
	 */
	private void setPriceText(Schedule sd,ConsultOrderHolder holder){
		  holder.priceView.setText("￥"+sd.getEndTime());
		  holder.priceView.setTextColor(Color.parseColor("#f66995"));
	}
	
	/**
	 * Only statuses "0", "1", "6" and "7" have labels of their own; every other value, "2" to "5"
	 * included, falls to the last branch. notifyView is hidden on every call.
	 */
	void setOrderStatus(ConsultOrderHolder holder,String status,String pay){
		holder.notifyView.setVisibility(View.GONE);
		   if(status.equalsIgnoreCase("0")){
			   holder.statusView.setText("待付款");
		   }else if(status.equalsIgnoreCase("1")){
				holder.statusView.setText("待就诊");
		   }else if(status.equalsIgnoreCase("6")){
				holder.statusView.setText("已取药");
		   }else if(status.equalsIgnoreCase("7")){
			   	holder.statusView.setText("已评价");
		   }else{
			   	holder.statusView.setText("待取药");
		   }
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ConsultOrderHolder holder=null;  
		Schedule sd=(Schedule)this.items.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.consult_expert_order_item, null);
			holder=new ConsultOrderHolder();
			holder.expertNameView=(TextView) convertView.findViewById(R.id.tv_expertName);
			holder.headerView=(ImageView) convertView.findViewById(R.id.iv_header);
			holder.complaintView=(TextView) convertView.findViewById(R.id.tv_complaint);
			holder.timeView=(TextView) convertView.findViewById(R.id.tv_time);
			holder.statusView=(TextView) convertView.findViewById(R.id.tv_status);
			holder.hospitalView=(TextView) convertView.findViewById(R.id.tvHostpital);
			holder.notifyView=(ImageView) convertView.findViewById(R.id.ib_notify);
			holder.priceView=(TextView) convertView.findViewById(R.id.tv_price);
			holder.orderNumView=(TextView) convertView.findViewById(R.id.tv_ordernum);
			convertView.setTag(holder);
		}else{
			holder=(ConsultOrderHolder) convertView.getTag();
		}
		holder.expertNameView.setText(sd.getDepartment());
		holder.hospitalView.setText(sd.getOwner());
		setPriceText(sd,holder);
		ImageLoader.getInstance().displayImage(sd.getPhone(), holder.headerView,displayOptions);
		holder.timeView.setText(sd.getType());
		// This raw status text is overwritten by setOrderStatus below, so that call must stay
		// after this line.
		holder.statusView.setText(sd.getStatus());
		// Integer.valueOf needs a numeric status, otherwise it throws NumberFormatException. For
		// example, "1" shows the fixed hint text, while "3" shows getCode.
		if (Integer.valueOf(sd.getStatus())>=2){
			holder.complaintView.setText(sd.getCode());
		}else{
			holder.complaintView.setText("请到就诊医院检查诊断");	
		}
		setOrderStatus(holder,sd.getStatus(),sd.getStartTime());
		// getEmail supplies the order number.
		holder.orderNumView.setText("订单号："+sd.getEmail());
		return convertView;
	}

}
