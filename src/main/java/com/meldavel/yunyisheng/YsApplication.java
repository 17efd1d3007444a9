package com.meldavel.yunyisheng;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import com.b.a.a.a.a.b;
import com.b.a.a.b.a.c;
import com.b.a.b.g_2;
import com.b.a.b.j;
import com.b.a.b.l;
import com.b.a.c.h;
import com.meldavel.yunyisheng.d.AppConfig;

import java.io.File;

import org.litepal.LitePalApplication;

/**
 * Extends LitePalApplication, so onCreate must keep calling super.onCreate() before its own setup.
 */
public class YsApplication extends LitePalApplication {

	private Handler handler = null;
	public static AppConfig shared = new AppConfig();
	private int screenWidth;
	private int screenHeight;

	/**
	 * Runs once per process from onCreate. 50 * 1024 * 1024 is 52,428,800 and 2 * 1024 * 1024 is
	 * 2,097,152.
	 */
	public static void initImageLoader(Context context) {
		File cache = h.a(context, "jiuzhekan/Cache");
		j config = new l(context).a(3).a(new b(cache))
				.a().a(new com.b.a.a.a.b.c()).b(50 * 1024 * 1024)
				.a(480, 800).a(new c(2 * 1024 * 1024)).a(com.b.a.b.a.h.LIFO)
				.b().c();
		g_2.a().a(config);
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Screen size is read once at startup and not refreshed afterwards.
		screenHeight = wm.getDefaultDisplay().getHeight();
		screenWidth = wm.getDefaultDisplay().getWidth();

		initImageLoader(this.getApplicationContext());
	}
}
