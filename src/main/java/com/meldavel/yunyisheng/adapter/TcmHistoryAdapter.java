package com.meldavel.yunyisheng.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.Person;

import java.util.ArrayList;
import java.util.List;

public class TcmHistoryAdapter extends BaseAdapter {

	private Context context;
	private List items = new ArrayList();

	public TcmHistoryAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;

	}
	 d_2 displayOptions;
	 private com.b.a.b.f.a_2 imageListener;
	 {
	 displayOptions = new f_2()
	 .a(R.drawable.doctor_default)
	 .b(R.drawable.doctor_default)
	 .c(R.drawable.doctor_default)
		.b(true)
		.c(true)
		.d(true)
		.a(new com.b.a.b.c.c(0))
	 .a();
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
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		if (convertView == null) {
			holder = new TextViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tcm_his, null);
			holder.firstText = (TextView) convertView.findViewById(R.id.tv_primary_tcm);
			holder.secondText = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		}else {
			holder = (TextViewHolder)convertView.getTag();
		}
		Person person=(Person) getItem(position);
		holder.firstText.setText(person.getTitle());
		holder.secondText.setText(person.getName());
		return convertView;
	}

}
