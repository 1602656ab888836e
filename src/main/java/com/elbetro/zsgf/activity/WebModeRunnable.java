/*
 * Tells the loaded page which display mode to use by calling its changeMode script.
 */
package com.elbetro.zsgf.activity;

import com.elbetro.zsgf.util.SkinManager;

final class WebModeRunnable implements Runnable {
	final WebModeHolder holder;

	WebModeRunnable(WebModeHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public final void run() {
		SkinManager skinManager = new SkinManager(holder.activity);
		// Skin type 0 sends '1', and any other type sends '0'.
		if (skinManager.getSkinType() == 0) {
			holder.activity.webView.loadUrl("javascript:changeMode('1')");
			return;
		} else {
			holder.activity.webView.loadUrl("javascript:changeMode('0')");
		}
	}
}
