/*
 * Caches the seven row views DoctorListAdapter fills for one doctor row.
 */
package com.meldavel.yunyisheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DoctorViewHolder{
	 ImageView headerView;
	 ImageView clinicIcon;
	 ImageView consultIcon;
	 TextView positionView;
	 TextView nameView;
	 TextView hospitalView;
	 TextView specialityView;
}
