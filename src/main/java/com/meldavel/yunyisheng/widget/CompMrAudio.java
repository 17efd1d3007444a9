/*
 * Shows a voice-message row: clicking it runs RecordClickListener, which animates recorderView and
 * plays the path held in audioFile. length is only stored and returned.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meldavel.yunyisheng.R;

public class CompMrAudio extends RelativeLayout {

	private int length;

	View recorderView;

	String audioFile;

	public CompMrAudio(Context context) {
		this(context, null);
	}

	public CompMrAudio(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The listener reads recorderView and audioFile from this view at click time, so
		// setAudio_file must be called before the row is clicked.
		setOnClickListener(new RecordClickListener(this));

		if (!isInEditMode()) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.compmraudio, this, true);
			recorderView = view.findViewById(R.id.voice_recorder);
		}

	}

	public String getAudio_file() {
		return audioFile;
	}

	public int getLength() {
		return length;
	}

	public void setAudio_file(String audio_file) {
		this.audioFile = audio_file;
	}

	public void setLength(int length) {
		this.length = length;
	}

}
