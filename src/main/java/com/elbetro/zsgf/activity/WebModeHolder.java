/*
 * Carries the web activity to a WebModeRunnable posted on its handler.
 */
package com.elbetro.zsgf.activity;

final class WebModeHolder {
	final WebViewAcivity activity;

	WebModeHolder(WebViewAcivity a) {
		activity = a;
	}
}
