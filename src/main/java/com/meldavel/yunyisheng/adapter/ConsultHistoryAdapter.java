/*
 * Binds a list of ExamRecord entries to rows of the consult_his_item layout for a list view.
 * getView reuses each row's ConsultHistoryHolder and fills its views from the record: the title, a
 * short time label from formatDate, the truncated question, a colored type label from
 * setTypeLabel, an avatar through ImageLoader, and a status text and notification icon from
 * setStatusText. The helper methods only write into views. The only state they share is the item
 * list fixed at construction.
 */
package com.meldavel.yunyisheng.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.ExamRecord;
import com.meldavel.yunyisheng.utils.DateUtils;
import com.meldavel.yunyisheng.utils.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * InflateParams is suppressed because rows are inflated with a null root, so the row layout's root
 * layout_* attributes are not resolved against a parent.
 */
@SuppressLint("InflateParams") public class ConsultHistoryAdapter extends BaseAdapter {

	private List items;
	private Context context;
	private LayoutInflater inflater;

	public ConsultHistoryAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater =  LayoutInflater.from(this.context);
	}
	
	/**
	 * Pink is set first, so every category other than "free" keeps that color. The three checks
	 * are case-insensitive and their values differ, so at most one matches. A category matching
	 * none of them leaves the text as it already was. category must be non-null.
	 */
	private void setTypeLabel(TextView view,String category) {
		view.setTextColor(Color.parseColor("#f66995"));
		if(category.equalsIgnoreCase("free")){
			view.setTextColor(Color.parseColor("#4eba65"));
			view.setText("|免费");
		}
		if(category.equalsIgnoreCase("IMAGE_TEXT")){
			view.setText("|付费");
		}
		if(category.equalsIgnoreCase("SPECIAL")){
			view.setText("|会诊服务");
		}
	}
	
	/**
	 * Only the yyyy-MM-dd prefix of each string matters, because SimpleDateFormat.parse ignores
	 * trailing text. The result is -1 if oldTime falls on an earlier day, 1 if later and 0 on the
	 * same day. On a parse failure the trace is printed and 0 is returned, the same as for equal
	 * days.
	 */
	int compareDates(String oldTime ,String newTime){
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		int ret=0;
		try {
			Date oldDate = df.parse(oldTime);
			Date newDate = df.parse(newTime);
			if (oldDate.getTime() < newDate.getTime())
			{
			ret= -1;
			} else if (oldDate.getTime() > newDate.getTime())
			{
			ret= 1;
			} else
			{
			ret= 0;
			}
		} catch (Exception e)
		{
		e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * If sendTime falls on a day before DateUtils.formatNow(), characters 5 to 9 (the MM-dd part)
	 * are shown. For the same day, a later day or an unparsable string, everything from index 10
	 * is shown, which is the text after the date. sendTime needs at least 10 characters or
	 * substring throws.
	 */
	String formatDate(String sendTime){
		int ret=compareDates(sendTime,DateUtils.formatNow());
		if(ret==-1){
			return sendTime.substring(5,10);
		}else 
			return sendTime.substring(10);
	}
	
	/**
	 * owner picks the status text and category refines it. notifyView is hidden first so a
	 * recycled row never keeps a stale icon; only owner "1" with category "0" shows it. Owners "0"
	 * and "2" map to the same texts, and any other owner value leaves the text untouched.
	 */
	void setStatusText(ConsultHistoryHolder holder, String owner, String category) {
		holder.notifyView.setVisibility(View.GONE);
		if (owner.equalsIgnoreCase("0")){
			holder.statusView.setText("待处理");
			if(category.equalsIgnoreCase("1")) holder.statusView.setText("正处理");
		}else if (owner.equalsIgnoreCase("1")) {
			holder.statusView.setText("已回复");
			if(category.equalsIgnoreCase("0")) {
				holder.notifyView.setVisibility(View.VISIBLE);
				holder.statusView.setText("新回复");
			}
		}else if (owner.equalsIgnoreCase("2")) {
			holder.statusView.setText("待处理");
			if(category.equalsIgnoreCase("1")) holder.statusView.setText("正处理");
		} else if (owner.equalsIgnoreCase("3")) {
			holder.statusView.setText("待评价");
		} else if (owner.equalsIgnoreCase("4")) {
			holder.statusView.setText("已评价");
		}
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
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ConsultHistoryHolder holder=null;  
		// The record is fetched before the recycling check because both branches fill the same
		// views from it.
		ExamRecord record=(ExamRecord) this.items.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.consult_his_item, null);
			holder=new ConsultHistoryHolder();
			holder.doctorView=(TextView) convertView.findViewById(R.id.tv_doctor);
			holder.timeView=(TextView) convertView.findViewById(R.id.tv_time);
			holder.questionView=(TextView) convertView.findViewById(R.id.tv_question);
			holder.typeView=(TextView) convertView.findViewById(R.id.tv_type);
			holder.statusView=(TextView) convertView.findViewById(R.id.tv_status);
			holder.notifyView=(ImageView) convertView.findViewById(R.id.ib_notify);
			holder.headerView=(ImageView) convertView.findViewById(R.id.iv_header);
			convertView.setTag(holder);
		}else{
		  holder=(ConsultHistoryHolder) convertView.getTag();
		}
		// The literal text "null", not a Java null, hides the doctor line, so getTitle must return
		// non-null.
		if(!record.getTitle().equals("null")){
			holder.doctorView.setVisibility(View.VISIBLE);
			holder.doctorView.setText(record.getTitle());
		}else{
			holder.doctorView.setVisibility(View.GONE);
		}
		holder.timeView.setText(formatDate(record.getNote()));
		// 18 is passed as the limit to StringUtils.truncate.
		holder.questionView.setText(StringUtils.truncate(record.getStatus(), 18));
		setTypeLabel(holder.typeView,record.getCategory());
		// A null avatar URL falls back to default_head. This ImageLoader call passes no options,
		// so the loader's defaults apply.
		if(record.getOperator()!=null)
		   ImageLoader.getInstance().displayImage(record.getOperator(), holder.headerView);
		else
		   holder.headerView.setImageResource(R.drawable.default_head);
		// getSource supplies the category argument of setStatusText.
		setStatusText(holder,record.getOwner(),record.getSource());
		return convertView;
	}


}
