/*
 * A request first checks the memory cache on the calling thread. On a miss it records which URL
 * the ImageView now wants and starts an ImageLoadTask, whose background fetch reads the disk file
 * named by the URL's hash or else downloads the image. Decoded bitmaps go into the memory cache,
 * and bytes fetched from the network wait in pendingWrites until flushCache writes them.
 * setPauseWork and setExitTasksEarly share pauseLock with fetch to hold back or cancel background
 * work.
 */
package com.elbetro.zsgf.afinal.bitmapfun.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;
import android.widget.ImageView;

import com.elbetro.zsgf.util.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片缓存：内存缓存与磁盘缓存，后台下载图片并显示到ImageView
 * 下载的图片先放在内存中，flushCache时写入磁盘缓存目录
 */
public final class ImageCache {
	LruCache memoryCache;
	File diskCacheDir;
	final Map pendingWrites = new HashMap();
	/**
	 * Weak keys let a discarded ImageView drop out of the map; the value is the last URL asked for
	 * that view, so a late result for an older URL is not shown.
	 */
	final Map requests = new WeakHashMap();
	final Object pauseLock = new Object();
	boolean pauseWork = false;
	boolean exitTasksEarly = false;

	public ImageCache(Context context) {
	}

	/**
	 * 建立默认大小的内存缓存
	 */
	public final void init() {
		if (memoryCache == null) {
			// 4 MB, counted in bytes by BitmapLruCache.
			memoryCache = new BitmapLruCache(1024 * 1024 * 4);
		}
	}

	/**
	 * 按参数挂上磁盘缓存和内存缓存
	 */
	public final void addImageCache(FragmentManager fragmentManager, ImageCacheConfig config) {
		// Replaces the cache from init only when the config enables memory caching; otherwise the
		// earlier cache stays.
		diskCacheDir = config.diskCacheEnabled ? config.diskCacheDir : null;
		if (config.memoryCacheEnabled) {
			memoryCache = new BitmapLruCache(config.memCacheSize);
		}
	}

	/**
	 * 显示url的图片：内存中有则直接显示，否则后台从磁盘或网络读取
	 */
	public final void loadImage(String url, ImageView imageView) {
		if (url == null || imageView == null) {
			return;
		}
		Bitmap bitmap = memoryCache == null ? null : (Bitmap) memoryCache.get(url);
		if (bitmap != null) {
			// Removing the entry stops an older pending task for this view from overwriting the
			// cached image.
			requests.remove(imageView);
			imageView.setImageBitmap(bitmap);
			return;
		}
		requests.put(imageView, url);
		new ImageLoadTask(this, imageView, url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 后台线程中取图：暂停时等待，提前退出时放弃
	 */
	final Bitmap fetch(String url) {
		synchronized (pauseLock) {
			// Loops rather than waiting once, because notifyAll fires when either flag changes; an
			// early exit also ends the wait.
			while (pauseWork && !exitTasksEarly) {
				try {
					pauseLock.wait();
				} catch (InterruptedException e) {
					return null;
				}
			}
		}
		if (exitTasksEarly) {
			return null;
		}
		// With no disk cache, diskFile returns null and read returns null, so every miss goes to
		// the network.
		byte[] data = read(diskFile(url));
		boolean fresh = false;
		if (data == null) {
			data = download(url);
			fresh = true;
		}
		if (data == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap != null) {
			if (memoryCache != null) {
				memoryCache.put(url, bitmap);
			}
			// Only network bytes are queued, since bytes read from disk are already stored there.
			if (fresh && diskCacheDir != null) {
				synchronized (pendingWrites) {
					pendingWrites.put(url, data);
				}
			}
		}
		return bitmap;
	}

	public final void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			pauseWork = pause;
			pauseLock.notifyAll();
		}
	}

	public final void setExitTasksEarly(boolean exit) {
		synchronized (pauseLock) {
			exitTasksEarly = exit;
			pauseLock.notifyAll();
		}
	}

	/**
	 * 把新下载的图片写入磁盘缓存
	 */
	public final void flushCache() {
		synchronized (pendingWrites) {
			if (diskCacheDir == null || pendingWrites.isEmpty()) {
				return;
			}
			diskCacheDir.mkdirs();
			Iterator iterator = pendingWrites.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				try {
					FileOutputStream out = new FileOutputStream(diskFile((String) entry.getKey()));
					out.write((byte[]) entry.getValue());
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Entries are removed even when the write fails, so a failed image is not retried
				// on the next flush.
				iterator.remove();
			}
		}
	}

	/**
	 * 写出未保存的图片并清空内存缓存
	 */
	public final void closeCache() {
		// Flushing first keeps newly downloaded images on disk after the memory cache is emptied.
		flushCache();
		if (memoryCache != null) {
			memoryCache.evictAll();
		}
	}

	private File diskFile(String url) {
		// The file name is the hash of the URL, so the same URL always maps to the same file.
		return diskCacheDir == null ? null : new File(diskCacheDir, Md5Util.md5Hex(url));
	}

	private static byte[] read(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		try {
			return readAll(new FileInputStream(file));
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] download(String url) {
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			return readAll(conn.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
