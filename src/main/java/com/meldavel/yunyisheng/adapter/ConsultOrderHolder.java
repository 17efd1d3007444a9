package com.meldavel.yunyisheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views cached in each row's tag by ConsultOrderAdapter.getView.
 */
class ConsultOrderHolder {
	public TextView expertNameView;
	public TextView hospitalView;
	public TextView complaintView;
	public TextView timeView;
	public TextView statusView;
	public TextView orderNumView;
	public TextView priceView;
	public ImageView headerView;
	public ImageView notifyView;
}
