/*
 * Runs ImageCache.fetch off the main thread and applies the result on the main thread.
 */
package com.elbetro.zsgf.afinal.bitmapfun.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * 后台取一张图片，取回后若ImageView仍在等这张图则显示
 */
final class ImageLoadTask extends AsyncTask {
	final ImageCache cache;
	private final ImageView imageView;
	private final String url;

	ImageLoadTask(ImageCache cache, ImageView imageView, String url) {
		this.cache = cache;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return cache.fetch(url);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A reused ImageView may have been asked for another URL in the meantime; the equals check
		// drops the stale result, as do a null bitmap and an early exit.
		if (result != null && !cache.exitTasksEarly && url.equals(cache.requests.get(imageView))) {
			cache.requests.remove(imageView);
			imageView.setImageBitmap((Bitmap) result);
		}
	}
}
