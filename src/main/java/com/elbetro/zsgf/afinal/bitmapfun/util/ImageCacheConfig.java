/*
 * Holds the settings that ImageCache.addImageCache reads. The disk directory is a named subfolder
 * of the app cache path, and memory caching stays off until applyDefaults or setMemoryCacheEnabled
 * runs.
 */
package com.elbetro.zsgf.afinal.bitmapfun.util;

import android.content.Context;

import com.elbetro.zsgf.util.AppHelper;

import java.io.File;

/**
 * 图片缓存的参数：磁盘缓存目录、是否启用内存缓存及其大小
 */
public final class ImageCacheConfig {
	File diskCacheDir;
	boolean diskCacheEnabled = true;
	boolean memoryCacheEnabled = false;
	int memCacheSize = 1024 * 1024 * 4;

	public ImageCacheConfig(Context context, String uniqueName) {
		diskCacheDir = new File(AppHelper.getCachePath(context), uniqueName);
	}

	/**
	 * 默认参数：启用内存缓存，大小为可用内存的八分之一
	 */
	public final void applyDefaults() {
		memoryCacheEnabled = true;
		diskCacheEnabled = true;
		// For example, a 256 MB heap limit gives 32 MB; min keeps the int cast from overflowing.
		memCacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
	}

	public final void setMemoryCacheEnabled() {
		memoryCacheEnabled = true;
	}
}
