package com.meldavel.yunyisheng.utils;

import android.app.Dialog;
import android.content.Context;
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
		 Dialog dialog = new Dialog(context);  
		 dialog.setTitle("show the battery");
         Toast.makeText(context, "schedule", Toast.LENGTH_LONG);
         Window window = dialog.getWindow();  
        window.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND , WindowManager.LayoutParams.FLAG_BLUR_BEHIND );  
	}
}
