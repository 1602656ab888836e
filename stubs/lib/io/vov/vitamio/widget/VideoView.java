/*
 * Stand-in for Vitamio's VideoView (the Vitamio player library is not served for the JVM):
 * Android's own video view, handing its player's prepared, info and buffering events on to
 * Vitamio-style listeners.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {
	MediaPlayer.OnPreparedListener preparedListener;
	MediaPlayer.OnInfoListener infoListener;
	MediaPlayer.OnBufferingUpdateListener bufferingListener;
	int bufferPercent;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(android.media.MediaPlayer mp) {
				final MediaPlayer player = new MediaPlayer(mp);
				mp.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
					@Override
					public boolean onInfo(android.media.MediaPlayer p, int what, int extra) {
						return infoListener != null && infoListener.onInfo(player, what, extra);
					}
				});
				mp.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(android.media.MediaPlayer p, int percent) {
						bufferPercent = percent;
						if (bufferingListener != null) {
							bufferingListener.onBufferingUpdate(player, percent);
						}
					}
				});
				if (preparedListener != null) {
					preparedListener.onPrepared(player);
				}
			}
		});
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		infoListener = l;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		bufferingListener = l;
	}

	/** The buffering listener above replaces the one Android's view keeps the percentage with. */
	@Override
	public int getBufferPercentage() {
		return bufferPercent;
	}
}
