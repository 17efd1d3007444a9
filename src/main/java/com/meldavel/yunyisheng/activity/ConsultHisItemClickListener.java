/*
 * Opens a consult from the history list. The clicked ExamRecord decides between the chat screen
 * and, for unpaid image-text consults, the payment screen. The record's fields are copied into the
 * intent as extras, and the item is marked read on the activity before the new screen starts.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.entity.ExamRecord;

class ConsultHisItemClickListener implements AdapterView.OnItemClickListener {
    final ConsultHisActivity activity;

    ConsultHisItemClickListener(ConsultHisActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        final ExamRecord item = (ExamRecord) activity.listView.getItemAtPosition(position);
        Intent intent = new Intent(activity, ConsultChatActivity.class);
        // Category IMAGE_TEXT, in any case, takes the paid path with isFree false. Every other
        // category is treated as free and also gets the create, hospital, question, pos and type
        // extras.
        if(item.getCategory().equalsIgnoreCase("IMAGE_TEXT"))
        {
        	// A memo of "0" switches the target to TextAskPaymentActivity, with price, service and
        	// avatar extras. Any other memo keeps the chat screen.
        	if(item.getMemo().equalsIgnoreCase("0"))
        	{
				intent = new Intent(activity, TextAskPaymentActivity.class);
        		intent.putExtra("price", String.valueOf(item.getAmount()));
        		intent.putExtra("service", "图文咨询");
				intent.putExtra("avata", item.getOperator());
        	}
			intent.putExtra("isFree", false);
        }
        else
        {
			intent.putExtra("isFree", true);
			intent.putExtra("create", false);
			intent.putExtra("hospital", item.getUpdatedAt());
			intent.putExtra("question", item.getStatus());
			intent.putExtra("pos", item.getCreatedAt());
			intent.putExtra("type", item.getCategory());
        }
		intent.putExtra("questionId", item.getCode());
		intent.putExtra("name", item.getTitle());
		intent.putExtra("time", item.getNote());
		intent.putExtra("status", item.getOwner());
        // The index passed is one less than the clicked list position; for example, position 3
        // gives 2.
        activity.markRead(item.getCode(), position-1, item.getSource(), item.getOwner());
        activity.startActivity(intent);
    }
}
