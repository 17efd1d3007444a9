/*
 * Handles taps in a message's thumbnail grid by asking ChatMessageAdapter to open the image viewer
 * on all the message's option paths, starting at the tapped cell.
 */
package com.meldavel.yunyisheng.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.entity.Question;

class ChatItemClickListener implements AdapterView.OnItemClickListener {
	final ChatMessageAdapter adapter;
	private final Question message;

	ChatItemClickListener(ChatMessageAdapter adapter, Question message){
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.openImageViewer(position, message.getOptions());
	}

}
