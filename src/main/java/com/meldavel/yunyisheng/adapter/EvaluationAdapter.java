/*
 * Binds Metric entries to item_evaluation rows of reviews, each showing a masked reviewer name, a
 * date, the review text and an avatar.
 */
package com.meldavel.yunyisheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.Metric;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAdapter extends BaseAdapter {

	private List items = new ArrayList();
	private Context context;

	public EvaluationAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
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
		EvaluationHolder holder=null;  
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluation, null);
			holder=new EvaluationHolder();
			holder.avatarView=(ImageView) convertView.findViewById(R.id.iv_header);
			holder.nameView=(TextView) convertView.findViewById(R.id.tvname);
			holder.timeView=(TextView) convertView.findViewById(R.id.tvtime);
			holder.contentView=(TextView) convertView.findViewById(R.id.tvEvaluation);
			convertView.setTag(holder);
		}else{
			holder=(EvaluationHolder) convertView.getTag();
		}
		Metric metric=(Metric)(this.getItem(position));
		String name=metric.getValue();
		StringBuffer nickName=new StringBuffer();
		// One asterisk is added per character after the first, so a three-character name becomes
		// its first character plus "**". An empty name gets no asterisks, and the later
		// substring(0,1) then throws.
		for(int i=1;i<name.length();i++){
			nickName.append("*");
		}
		//“null”代表匿名
		if(name.equalsIgnoreCase("null")){
			nickName=new StringBuffer("匿名");
		}else{
			nickName=new StringBuffer(name.substring(0,1)+nickName.toString());
		}
		holder.nameView.setText(nickName);
		// getUnit must have at least 11 characters; its first 11 are shown.
		holder.timeView.setText(metric.getUnit().substring(0, 11));
		holder.contentView.setText(metric.getDescription());
		// No display options are passed, so ImageLoader's defaults apply.
		ImageLoader.getInstance().displayImage(metric.getName(), holder.avatarView);
		return convertView;
	}

}
