package com.meldavel.yunyisheng.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

class PeriodicDialogTask implements Runnable {
	final PeriodicTaskScheduler owner;
	private final Context context;

	PeriodicDialogTask(PeriodicTaskScheduler owner, Context context) {
		this.owner = owner;
		this.context=context;
	}

	@Override
	public void run() {
		// The popup belongs to its screen: once that is gone, the schedule ends.
		if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
			owner.executor.shutdown();
			return;
		}
		// The schedule runs on a background thread; the popup is made on the main thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(this);
			return;
		}
		 Dialog dialog = new Dialog(context);  
		 dialog.setTitle("show the battery");
         Toast.makeText(context, "schedule", Toast.LENGTH_LONG).show();
         Window window = dialog.getWindow();  
        window.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND , WindowManager.LayoutParams.FLAG_BLUR_BEHIND );  
        dialog.show();
	}
}
