/*
 * Click handler that opens the camera screen for a consult's attachments unless the image list has
 * already passed nine entries.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ChargeConsultCameraListener implements View.OnClickListener {
    final ChargeConsultActivity activity;

    ChargeConsultCameraListener(ChargeConsultActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
    	// The limit toast appears only once size is above 9, for example at 10 entries.
    	if(activity.images.size() > 9){
    		Toast.makeText(activity.getBaseContext(), "最多添加9张图片", Toast.LENGTH_LONG).show();
		} else{
	    	Intent intent = new Intent(activity, CameraActivity.class);
			// The result comes back to the activity's onActivityResult under request code 1000.
			activity.startActivityForResult(intent, 1000);
		}
    }
}
