/*
 * Starts the static AudioPlayer.player when preparation finishes, ignoring the player instance
 * passed in.
 */
package com.meldavel.yunyisheng.audio;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer player) {
        AudioPlayer.player.start();
    }
}
