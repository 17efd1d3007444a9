/*
 * Builds a popup dialog in the popupDialog style that spans the screen width, wraps its content
 * height and closes on an outside touch. getScreenSize reads the default display's pixel size,
 * which is used to offset the window.
 */
package com.meldavel.yunyisheng.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meldavel.yunyisheng.R;

public class DialogUtils {
	/**
	 * 弹出框
	 */
	public static Dialog createPopupDialog(Context context, View contentView) {
		Dialog dialog = new Dialog(context, R.style.popupDialog);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		int[] screenInfo = getScreenSize(context);
		layoutParams.x = 0;
		// getScreenSize returns {width, height}, so index 1 offsets the window by the full screen
		// height.
		layoutParams.y = screenInfo[1];
		window.setAttributes(layoutParams);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(contentView);
		// Width fills the parent and height wraps the content view set above.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		return dialog;
	}
	
	/**
	 * Returns {width, height} in pixels of the default display, read through the window service.
	 */
	public static int[] getScreenSize(Context context) {
		int width = 0, height = 0;
		DisplayMetrics dm;
		dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		return new int[] { width, height };
	}
}
