/*
 * Resets the static AudioPlayer.player on any error; returning false lets MediaPlayer then call
 * its completion listener.
 */
package com.meldavel.yunyisheng.audio;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AudioPlayer.player.reset();
        return false;
    }
}
