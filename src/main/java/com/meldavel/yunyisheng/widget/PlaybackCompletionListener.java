/*
 * When playback ends, puts the voice_max background back on the row's recorder view in place of
 * the animation that RecordClickListener started, then stops AudioPlayer.
 */
package com.meldavel.yunyisheng.widget;

import android.media.MediaPlayer;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.audio.AudioPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final RecordClickListener clickListener;
	
	PlaybackCompletionListener(RecordClickListener listener) {
		this.clickListener = listener;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		clickListener.audio.recorderView.setBackgroundResource(R.drawable.voice_max);
		AudioPlayer.stop();
	}

}
