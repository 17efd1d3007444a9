/*
 * Converts density-independent pixels to whole pixels.
 */
package com.meldavel.yunyisheng.utils;

import android.content.Context;

public class DensityUtils {
	/**
	 * Rounds to the nearest pixel.
	 */
	public static int dp2px(Context context, int dp) {
		// Example: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
