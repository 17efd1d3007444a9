/*
 * Holds the views of one item_doctor_describe row plus the DoctorDescribeAdapter that created it;
 * the adapter stores it as the row's tag.
 */
package com.meldavel.yunyisheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meldavel.yunyisheng.flowlayout.TagFlowLayout;

class DoctorDescribeHolder{
	final DoctorDescribeAdapter adapter;
	 TextView nameView;
	 TextView keywordView;
	 TextView jobView;
	 TextView payedView ;
	 TextView describeView;
	 TagFlowLayout tagLayout;
	 TextView priceView;
	 TextView numLeftView;
	 ImageView headerView;
	DoctorDescribeHolder(DoctorDescribeAdapter adapter){
		this.adapter=adapter;
	}
}
