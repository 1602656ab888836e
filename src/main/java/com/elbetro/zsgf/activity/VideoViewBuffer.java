/*
 * Plays a video from the URL passed in the "URL" extra, using a Vitamio VideoView. While the
 * stream buffers it pauses playback and shows an overlay with the buffer percentage and download
 * rate. When buffering ends it resumes and hides the overlay. VodListTask is started once the view
 * is set up.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnBufferingUpdateListener;
import io.vov.vitamio.MediaPlayer.OnInfoListener;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class VideoViewBuffer extends Activity implements
		OnBufferingUpdateListener, OnInfoListener {
	private String url = "";
	private Uri videoUri;
	private VideoView videoView;
	private ProgressBar progressBar;
	private TextView downloadRateView, loadRateView;

	/**
	 * The percentage goes into loadRateView, which is visible only while the buffering overlay is
	 * shown.
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// 设置当前缓冲的百分比
		loadRateView.setText(percent + "%");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the Vitamio library check fails, no layout is set and nothing else in this method
		// runs.
		if (LibsChecker.checkVitamioLibs(this)) {
			setContentView(R.layout.videobuffer);
			videoView = (VideoView) findViewById(R.id.buffer);
			progressBar = (ProgressBar) findViewById(R.id.probar);
			downloadRateView = (TextView) findViewById(R.id.download_rate);
			loadRateView = (TextView) findViewById(R.id.load_rate);

			url = getIntent().getStringExtra("URL");
			if (url.contains("[")) {
				url = url.replace("[", "");
			}
			if (url.contains("]")) {
				url = url.replace("]", "");
			}
			url = url.trim();
			System.out.println("==url==>" + url);

			// A URL that ends up empty only shows a toast, and playback is never set up.
			if (url.equals(""))
				Toast.makeText(
						this,
						"Please edit VideoBuffer Activity, and set path" + " variable to your media file URL/path",
						Toast.LENGTH_LONG).show();
			else {
				videoUri = Uri.parse(url);
				videoView.setVideoURI(videoUri);
				videoView.setMediaController(new MediaController(this));
				videoView.requestFocus();
				videoView.setOnInfoListener(this);
				videoView.setOnBufferingUpdateListener(this);
				// Playback listeners are attached before VodListTask starts.
				videoView.setOnPreparedListener(new VideoPreparedListener(this));

				new VodListTask(this).execute();
			}
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// BUFFERING_START pauses and shows the overlay only if the video is playing. BUFFERING_END
		// always calls start and hides the overlay. Every event returns true.
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (videoView.isPlaying()) {
				videoView.pause();
				progressBar.setVisibility(View.VISIBLE);
				downloadRateView.setText("");
				loadRateView.setText("");
				downloadRateView.setVisibility(View.VISIBLE);
				loadRateView.setVisibility(View.VISIBLE);

			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			videoView.start();
			progressBar.setVisibility(View.GONE);
			downloadRateView.setVisibility(View.GONE);
			loadRateView.setVisibility(View.GONE);
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			// For a rate-change event, extra holds the rate, shown as for example "120kb/s".
			downloadRateView.setText("" + extra + "kb/s" + "  ");
			break;
		}
		return true;
	}

}
