/*
 * Receives the results of BitmapLoader.addImage, with the requested item passed alongside the
 * bitmap.
 */
package com.elbetro.zsgf.afinal.bitmap;

import android.graphics.Bitmap;

import com.elbetro.zsgf.bean.ImageItem;

/**
 * 图片下载完成监听器（在 UI 线程调用）
 */
public interface OnLoadCompleteListener {
	void onLoadComplete(Bitmap bitmap, ImageItem imageItem);
}
