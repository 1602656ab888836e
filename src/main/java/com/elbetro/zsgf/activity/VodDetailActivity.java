/*
 * Detail screen for a recorded item. It shows the case name, room and start time from the intent
 * extras, and splits the access URL into a grid of episodes whose count is shown in the header.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;

import com.elbetro.zsgf.util.SkinManager;
import com.elbetro.zsgf.widget.MyTextView;

public class VodDetailActivity extends Activity {
	private String caseName;
	private String roomName;
	private String startTime;
	private String vodAccessUrl;
	/**
	 * Package-visible, so the grid adapter and item listener, which are both given this activity,
	 * can read it.
	 */
	String[] episodes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is applied before setContentView so the inflated views pick it up.
		setTheme(new SkinManager(this).getThemeResId());
		setContentView(R.layout.vod_detail_actiivty);
		caseName = this.getIntent().getStringExtra("CaseName");
		roomName = this.getIntent().getStringExtra("RoomName");
		startTime = this.getIntent().getStringExtra("StartTime");
		vodAccessUrl = this.getIntent().getStringExtra("VodAccessUrl");
		// "a,b,c" gives three episodes and a URL without a comma gives one. A null URL gives zero,
		// shown as "共有0集". Trailing empty pieces are dropped by split, so "a,b," gives two.
		if (vodAccessUrl != null) {
			if (vodAccessUrl.contains(",")) {
				episodes = vodAccessUrl.split(",");
			} else {
				episodes = new String[] { vodAccessUrl };
			}
		} else {
			episodes = new String[] {};
		}
		GridView episodeGridView = (GridView) findViewById(R.id.vod_gridview);
		episodeGridView.setAdapter(new EpisodeGridAdapter(this));
		episodeGridView
				.setOnItemClickListener(new EpisodeItemClickListener(this));
		MyTextView caseNameTV = (MyTextView) findViewById(R.id.vod_detail_title);
		MyTextView roomNameTV = (MyTextView) findViewById(R.id.vod_detail_room);
		MyTextView startTimeTV = (MyTextView) findViewById(R.id.vod_detail_time);
		MyTextView num = (MyTextView) findViewById(R.id.vod_detail_total_num);
		ImageView backImageView = (ImageView) findViewById(R.id.back_vod_detail);
		caseNameTV.setText(caseName);
		roomNameTV.setText(roomName);
		startTimeTV.setText(startTime);
		num.setText("共有" + episodes.length + "集");
		backImageView.setOnClickListener(new VodDetailBackListener(this));
	}

}
