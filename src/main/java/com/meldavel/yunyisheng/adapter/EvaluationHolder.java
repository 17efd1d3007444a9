/*
 * Caches the four row views EvaluationAdapter fills for one review.
 */
package com.meldavel.yunyisheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EvaluationHolder {
	 ImageView avatarView;
	 TextView nameView;
	 TextView timeView;
	 TextView contentView;
}
