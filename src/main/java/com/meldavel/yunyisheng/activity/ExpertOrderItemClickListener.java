/*
 * Opens the screen for a tapped expert order. An order with status "0" goes to the payment screen,
 * and any other status goes to the medical record detail screen. Either target is started for a
 * result and gets the row position as index, which the payment screen's dialog listeners send back
 * with result code 1.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.entity.Schedule;

class ExpertOrderItemClickListener implements AdapterView.OnItemClickListener {
    final ExpertOrderActivity activity;

    ExpertOrderItemClickListener(ExpertOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the list adapter holds Schedule items.
        Schedule schedule = (Schedule) activity.orderListView.getItemAtPosition(position);

        Intent intent = new Intent(activity, MedicalRecordDetailActivity.class);
        intent.putExtra("avatar", schedule.getPhone());
        intent.putExtra("name", schedule.getDepartment());
        intent.putExtra("hospital", schedule.getOwner());
        intent.putExtra("index", position);

        // Status is compared ignoring case, so only "0" selects the payment screen.
        if(schedule.getStatus().equalsIgnoreCase("0")){
            // This replaces the intent entirely. The avatar and name extras set above are not
            // carried to the payment screen; the index is put again.
            intent = new Intent(activity, ExpertOrderPaymentActivity.class);
            intent.putExtra("index", position);
            intent.putExtra("orderId", schedule.getName());
            intent.putExtra("hospital",schedule.getOwner());
            intent.putExtra("doctor", schedule.getRegion());
            intent.putExtra("expert", schedule.getDepartment());
            intent.putExtra("service", "特需服务");
            intent.putExtra("price", schedule.getEndTime());
        }

        // Set after the branch, so both kinds of intent carry recordId (the schedule's name) and
        // the ExpertOrder flag. For the payment screen, recordId equals orderId.
        intent.putExtra("recordId", schedule.getName());
        intent.putExtra("ExpertOrder", true);
        activity.startActivityForResult(intent, 0);//获取跳转的下一个activity返回的消息

    }
}
