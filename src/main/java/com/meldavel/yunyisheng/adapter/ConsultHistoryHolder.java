/*
 * Caches the seven row views that ConsultHistoryAdapter looks up once and stores as the row's tag.
 */
package com.meldavel.yunyisheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ConsultHistoryHolder {
	public TextView doctorView;
	public TextView timeView;
	public TextView questionView;
	public TextView typeView;
	public TextView statusView;
	public ImageView notifyView;
	public ImageView headerView;
}
