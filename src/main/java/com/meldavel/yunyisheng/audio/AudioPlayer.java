package com.meldavel.yunyisheng.audio;

import android.media.MediaPlayer;

/**
 * One shared MediaPlayer for the app's audio clips: play() replaces whatever is playing.
 */
public class AudioPlayer {

	static MediaPlayer player;

	/**
	 * Plays a file path or URL once it is prepared; the listener is told when it ends.
	 */
	public static void play(String audioFile, MediaPlayer.OnCompletionListener listener) {
		if (player == null) {
			player = new MediaPlayer();
			player.setOnErrorListener(new PlayerErrorListener());
		} else {
			player.reset();
		}
		try {
			player.setOnPreparedListener(new PlayerPreparedListener());
			player.setOnCompletionListener(listener);
			player.setDataSource(audioFile);
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stop() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
