/*
 * Builds one row per doctor of the health-care doctor list. The count and rows are read from the
 * owning activity's doctors list on every call, so they follow that list after a data-change
 * notice. Each row shows name, position, description, price and an avatar that the shared image
 * loader fetches with the activity's options.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.DoctorEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Rows of the health-care doctor list, over the screen's doctors.
 */
class DoctorListAdapter extends BaseAdapter {
    final Activity_HC_Doctors activity;

    DoctorListAdapter(Activity_HC_Doctors activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row inflates the layout. A recycled row keeps its views and has every field
        // rewritten below, so nothing from the previous doctor remains.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_hc_doctor, null);
        }
        // The cast expects each entry to be a DoctorEntity. The price then gets a yuan sign in
        // front, so money 200 shows as ￥200.
        DoctorEntity doctor = (DoctorEntity) activity.doctors.get(position);
        ((TextView) convertView.findViewById(R.id.tv_hcdoctor_item_name)).setText(doctor.getName());
        ((TextView) convertView.findViewById(R.id.tv_hcdoctor_item_pos)).setText(doctor.getPos());
        ((TextView) convertView.findViewById(R.id.tv_hcdoctor_item_desc)).setText(doctor.getDesc());
        ((TextView) convertView.findViewById(R.id.tv_hcdoctor_item_money)).setText("￥" + doctor.getMoney());
        ImageLoader.getInstance().displayImage(doctor.getAvatar(),
                (ImageView) convertView.findViewById(R.id.iv_hcdoctor_item_head), activity.imageOptions);
        return convertView;
    }
}
