/*
 * Forwards a tapped adapter-view position, together with the item array given at construction, to
 * the activity's startImagePager.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.widget.AdapterView;

class MedicalRecordDetailItemClickListener implements AdapterView.OnItemClickListener {
    final MedicalRecordDetailActivity activity;
    private final String[] items;

    MedicalRecordDetailItemClickListener(MedicalRecordDetailActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the parent view's context, not the activity field, as the context argument.
        activity.startImagePager(parent.getContext(), position, items);
    }
}
