/*
 * Opens the image viewer at index 0 with all of the message's option paths when a locally loaded
 * single image is tapped.
 */
package com.meldavel.yunyisheng.adapter;

import android.view.View;

import com.meldavel.yunyisheng.entity.Question;

class LocalImageClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	private final Question message;

	LocalImageClickListener(ChatMessageAdapter adapter, Question message){
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		adapter.openImageViewer(0, message.getOptions());
	}

}
