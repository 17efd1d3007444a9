package com.meldavel.yunyisheng.flowlayout;

import android.view.View;

/**
 * Supplies one tag view per data item to a TagFlowLayout.
 */
public abstract class TagAdapter {

	private final Object[] datas;

	public TagAdapter(Object[] datas) {
		this.datas = datas;
	}

	public int getCount() {
		return datas == null ? 0 : datas.length;
	}

	public Object getItem(int position) {
		return datas[position];
	}

	public abstract View getView(FlowLayout parent, int position, Object o);
}
