/*
 * Stand-in for LitePal's org.litepal.LitePalApplication (LitePal ORM library, no registry copy here):
 * an Application that keeps its context for the ORM (org.litepal.crud.DataSupport).
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	public static Context getContext() {
		return context;
	}
}
