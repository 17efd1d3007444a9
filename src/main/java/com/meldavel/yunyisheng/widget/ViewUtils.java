/*
 * Chooses by SDK version between ViewCompatHelper.postOnAnimation and a plain delayed post on the
 * view.
 */
package com.meldavel.yunyisheng.widget;

import android.os.Build;
import android.view.View;

public class ViewUtils {
	// 在下一动画帧执行；旧版本系统改为延迟约一帧（16ms）执行
	public static void postCompat(View view, Runnable r) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ViewCompatHelper.postOnAnimation(view, r);
		} else {
			view.postDelayed(r, 16l);
		}
	}
}
