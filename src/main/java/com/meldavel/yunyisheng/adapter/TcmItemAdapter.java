/*
 * Shows one page of Report items at a time, four rows per page, each row with the report's type
 * and a frequency radio group. setPage picks the 1-based page and getCount sizes that page.
 * getView maps each row to its list item and attaches a FrequencyCheckListener, which writes the
 * chosen answer back into the same shared list.
 */
package com.meldavel.yunyisheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.Report;

import java.util.ArrayList;
import java.util.List;

public class TcmItemAdapter extends BaseAdapter {

	private Context context;
	List<Report> items = new ArrayList<Report>();
	/**
	 * Stays 0 until setPage is called, and while it is 0 the list shows no rows.
	 */
	int page;

	public TcmItemAdapter(Context context, List<Report> items, List selectedStatus) {
		this.context = context;
		this.items = items;
	}

	public void setPage(int page){
		this.page = page;
	}

	// Items are shown four per page; the last page holds the remainder
	@Override
	public int getCount() {
		// With 10 items, pages 1 and 2 give 10 / 4 = 2 >= page, so 4 rows each; page 3 gives 10 %
		// 4 = 2 rows.
		if (page == 0)
			return 0;
		else
			return items.size() / 4 >= page ? 4 : items.size() % 4;
	}

	@Override
	public Object getItem(int position) {
		if (items.size() > 0)
			return items.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so no radio selection from a recycled row carries
		// over to another item.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.item_tcm, parent, false);
			// Converts the page-relative row to a list index; for example, page 3, row 1 gives (3
			// - 1) * 4 + 1 = 9.
			Report report = (Report) getItem((page - 1) * 4 + position);
			TextView tvTestItem = (TextView) convertView
					.findViewById(R.id.tvTestItem);
			RadioGroup radioGroup = (RadioGroup) convertView.findViewById(R.id.main_fragment_rgp);
			// The listener gets the page-relative row and adds the page offset again when the
			// selection changes.
			radioGroup.setOnCheckedChangeListener(new FrequencyCheckListener(this, position));
			if (report != null) {
				tvTestItem.setText(report.getType());		
			}
		return convertView;
	}

}
