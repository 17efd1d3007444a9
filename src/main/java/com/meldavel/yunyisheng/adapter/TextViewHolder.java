/*
 * Groups two TextView references in public fields, with no behaviour of its own.
 */
package com.meldavel.yunyisheng.adapter;

import android.widget.TextView;

class TextViewHolder {
	public TextView firstText;
	public TextView secondText;
}
