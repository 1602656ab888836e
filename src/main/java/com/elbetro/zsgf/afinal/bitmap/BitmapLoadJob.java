/*
 * The same Runnable runs twice. It runs first on the loader's executor to fetch the bitmap, then
 * on the main-thread handler, where it gives the bitmap to the FlowView if one was supplied and
 * otherwise to the loader's listener.
 */
package com.elbetro.zsgf.afinal.bitmap;

import android.graphics.Bitmap;

import com.elbetro.zsgf.bean.ImageItem;
import com.elbetro.zsgf.util.AppHelper;
import com.elbetro.zsgf.widget.FlowView;

/**
 * 先在后台线程下载图片，再把自己投递到 UI 线程交付结果；下载失败的图片不交付
 */
final class BitmapLoadJob implements Runnable {

	final BitmapLoader loader;
	final String url;
	final ImageItem imageItem;
	final FlowView flowView;
	private Bitmap bitmap;
	private boolean downloaded = false;

	BitmapLoadJob(BitmapLoader loader, String url, ImageItem imageItem, FlowView flowView) {
		this.loader = loader;
		this.url = url;
		this.imageItem = imageItem;
		this.flowView = flowView;
	}

	@Override
	public final void run() {
		if (!downloaded) {
			bitmap = AppHelper.downloadBitmap(url);
			// Setting the flag before posting makes the second run take the delivery branch.
			downloaded = true;
			if (bitmap != null)
				loader.handler.post(this);
		} else if (flowView != null) {
			flowView.setImageBitmap(bitmap);
		} else if (loader.listener != null) {
			loader.listener.onLoadComplete(bitmap, imageItem);
		}
	}
}
