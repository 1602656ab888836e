/*
 * Because sizeOf counts bytes, the constructor's maxSize is a byte budget; for example, 4194304
 * means 4 MB of pixels.
 */
package com.elbetro.zsgf.afinal.bitmapfun.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 按图片字节数计算大小的内存缓存
 */
final class BitmapLruCache extends LruCache {
	BitmapLruCache(int maxSize) {
		super(maxSize);
	}

	@Override
	protected final int sizeOf(Object key, Object value) {
		return ((Bitmap) value).getByteCount();
	}
}
