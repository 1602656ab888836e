/*
 * Once a Vitamio media player reports it is prepared, sets its playback speed to 1.0, the normal
 * rate.
 */
package com.elbetro.zsgf.activity;

import io.vov.vitamio.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoViewBuffer activity;

    VideoPreparedListener(VideoViewBuffer activity) {
        this.activity = activity;
    }

    public final void onPrepared(MediaPlayer mediaplayer) {
        mediaplayer.setPlaybackSpeed(1.0F);
    }
}
