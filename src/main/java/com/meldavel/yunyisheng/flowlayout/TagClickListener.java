/*
 * Click handler tied to one tag view; a tap passes that view and its fixed adapter position to the
 * layout's toggle.
 */
package com.meldavel.yunyisheng.flowlayout;

import android.view.View;

class TagClickListener implements View.OnClickListener {
	final TagFlowLayout layout;
	private final int position;

	TagClickListener(TagFlowLayout layout, int position) {
		this.layout = layout;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		layout.toggle(v, position);
	}
}
