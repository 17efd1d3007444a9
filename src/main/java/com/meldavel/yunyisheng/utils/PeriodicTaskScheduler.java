/*
 * Runs PeriodicDialogTask on one background thread, first after 5 seconds and then 10 seconds
 * after each run ends.
 */
package com.meldavel.yunyisheng.utils;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PeriodicTaskScheduler {
	/**
	 * Public so the task can shut it down once its activity is finishing or destroyed.
	 */
	public ScheduledExecutorService executor;

	public PeriodicTaskScheduler() {
		executor = Executors.newScheduledThreadPool(1);
	}

	public void schedulePopup(Context context){

		PeriodicDialogTask dialogTask = new PeriodicDialogTask(this,context);
		executor.scheduleWithFixedDelay(dialogTask, 5000, 10000,TimeUnit.MILLISECONDS);
	}
}
