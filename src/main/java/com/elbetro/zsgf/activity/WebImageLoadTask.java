/*
 * Downloads one image in the background from the first URL given and shows it in the web screen's
 * image view, hiding that view entirely when the download returns null.
 */
package com.elbetro.zsgf.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.elbetro.zsgf.util.AppHelper;

/* ************************************************************
 * 功能描述： 图片加载
 * ************************************************************ */
final class WebImageLoadTask extends AsyncTask {

	final WebViewAcivity activity;

	WebImageLoadTask(WebViewAcivity webViewAcivity) {
		activity = webViewAcivity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return AppHelper.downloadBitmap(((String[]) params)[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			activity.imageView.setImageBitmap(bitmap);
		} else {
			activity.imageView.setVisibility(View.GONE);
		}
	}
};
