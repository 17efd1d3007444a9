/*
 * Loads the detail of a tapped history row: the item at that position in the activity's records
 * list is cast to Person and its code is passed to loadRecordDetail.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.entity.Person;

class TCMHisItemClickListener implements AdapterView.OnItemClickListener {
    final TCMHisActivity activity;

    TCMHisItemClickListener(TCMHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Person person = (Person) activity.records.get(position);
        String record = person.getCode();
        activity.loadRecordDetail(record);
    }
}
