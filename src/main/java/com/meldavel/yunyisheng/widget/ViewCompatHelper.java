package com.meldavel.yunyisheng.widget;

import android.view.View;

class ViewCompatHelper {
	/**
	 * Runs the action on the next animation frame (API 16 and later).
	 */
	static void postOnAnimation(View view, Runnable action) {
		view.postOnAnimation(action);
	}
}
