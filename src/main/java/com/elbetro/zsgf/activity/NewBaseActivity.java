/*
 * Base for the main screens: each instance applies the current skin's theme and stays in the
 * static activities list while it is alive.
 */
package com.elbetro.zsgf.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elbetro.zsgf.util.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的基类：使用当前皮肤的主题，并登记在activities中以便退出时全部关闭
 */
public class NewBaseActivity extends FragmentActivity {
	/**
	 * Static, so it holds every live instance across screens; each one removes itself in
	 * onDestroy.
	 */
	static List activities = new ArrayList();
	SkinManager skinManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		skinManager = new SkinManager(this);
		// setTheme must run before super.onCreate and before any view is built, or the window does
		// not pick up the theme.
		setTheme(skinManager.getThemeResId());
		super.onCreate(savedInstanceState);
		activities.add(this);
	}

	@Override
	protected void onDestroy() {
		activities.remove(this);
		super.onDestroy();
	}
}
