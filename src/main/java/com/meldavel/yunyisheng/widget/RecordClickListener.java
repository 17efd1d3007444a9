/*
 * Plays a CompMrAudio row's file: swaps in the play_anim background and starts it. It passes a
 * PlaybackCompletionListener that resets the view once playback completes.
 */
package com.meldavel.yunyisheng.widget;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.audio.AudioPlayer;

class RecordClickListener implements View.OnClickListener {
	
	final CompMrAudio audio;
	
	RecordClickListener(CompMrAudio audio) {
		this.audio = audio;
	}

	@Override
	public void onClick(View v) {
		audio.recorderView.setBackgroundResource(R.drawable.play_anim);
		// The cast only holds if play_anim is an animation-list drawable.
		AnimationDrawable drawable = (AnimationDrawable) audio.recorderView
				.getBackground();
		drawable.start();
		AudioPlayer.play(audio.audioFile, new PlaybackCompletionListener(this));
	}

}
