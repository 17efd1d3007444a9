/*
 * Application subclass, built on LitePal's application base, that sets up process-wide state when
 * the app starts. onCreate first lets the base class run, then records the default display's
 * height and width, then configures the Universal Image Loader singleton through initImageLoader.
 * The static shared AppConfig, and the Handler kept through getHandler and setHandler, are
 * reachable from any code that has the class or the application instance.
 */
package com.meldavel.yunyisheng;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.meldavel.yunyisheng.d.AppConfig;

import java.io.File;

import org.litepal.LitePalApplication;

public class YsApplication extends LitePalApplication {

	private Handler handler = null;
	public static AppConfig shared = new AppConfig();
	private int screenWidth;
	private int screenHeight;

	/**
	 * Configures three loader threads and a disk cache in the app's own "jiuzhekan/Cache"
	 * directory with MD5-hashed file names. It also sets a 2 MB memory cache that evicts the least
	 * often used images, caps images kept in memory at 480x800, and uses LIFO queueing so the
	 * newest request loads first.
	 */
	public static void initImageLoader(Context context) {
		File cache = StorageUtils.getOwnCacheDirectory(context, "jiuzhekan/Cache");
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).diskCache(new UnlimitedDiskCache(cache))
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024)
				.memoryCacheExtraOptions(480, 800).memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)).tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs().build();
		// ImageLoader.getInstance() display and load calls elsewhere, such as in
		// ChatMessageAdapter, need this init to have run first.
		ImageLoader.getInstance().init(config);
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
		screenHeight = wm.getDefaultDisplay().getHeight();
		screenWidth = wm.getDefaultDisplay().getWidth();

		// Passing the application context means the loader configuration holds no Activity.
		initImageLoader(this.getApplicationContext());
	}
}
