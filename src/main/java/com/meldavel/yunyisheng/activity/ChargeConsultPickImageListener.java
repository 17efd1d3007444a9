/*
 * Add-image button handler. It opens the photo-source popup while the image list has at most nine
 * entries, and otherwise shows the nine-image limit toast.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.widget.Toast;

class ChargeConsultPickImageListener implements View.OnClickListener {
    final ChargeConsultActivity activity;

    ChargeConsultPickImageListener(ChargeConsultActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
		if(activity.images.size() > 9){
    		Toast.makeText(activity.getBaseContext(), "最多添加9张图片", Toast.LENGTH_LONG).show();
		} else{
	    	activity.showPopup();
		}
    }
}
