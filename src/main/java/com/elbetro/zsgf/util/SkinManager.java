/*
 * Stores the chosen theme index in the private "skin" preferences and maps it to the day or night
 * style resource. toggleSkin advances the index, wrapping at the end, and writes it with commit so
 * that the following getThemeResId call reads the new value.
 */
package com.elbetro.zsgf.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.elbetro.zsgf.activity.R;

public final class SkinManager {

	private int[] themeIds = new int[] { R.style.DayMode, R.style.NightMode };
	private Activity activity;

	public SharedPreferences prefs;
	public int lastSkin = 0;
	public int lastChange = 0;
	public int lastLoad = 0;

	public SkinManager(Activity activity) {
		super();
		this.activity = activity;
		this.prefs = this.activity.getSharedPreferences("skin", Context.MODE_PRIVATE);
	}

	public final int getSkinType() {
		int skinType = prefs.getInt("skin_type", 0);// 默认是日间模式
		return skinType;
	}

	public final int getThemeResId() {
		int skinType = 0;
		int themeCount = themeIds.length;
		skinType = getSkinType();
		// A stored index beyond the table, such as 5, falls back to index 0, the day style.
		if (skinType >= themeCount) {
			skinType = 0;
		}
		return themeIds[skinType];
	}

	/**
	 * 
	 * @return 最新的resid
	 */
	public final int toggleSkin() {
		int skinType = getSkinType();
		if (skinType == themeIds.length - 1) {
			skinType = 0;
		} else {
			skinType++;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("skin_type", skinType);
		editor.commit();
		return getThemeResId();
	}
}
