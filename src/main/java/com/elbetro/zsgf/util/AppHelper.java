/*
 * Provides static helpers for the download directory, bitmap loading and view capture. Two
 * instance methods start the async flows: promptInstall shows a dialog whose confirm button runs
 * AppDownloadTask through InstallConfirmListener, and refreshData runs RefreshDataTask on
 * PAGE_MODEL_URL.
 */
package com.elbetro.zsgf.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 类名：AppHelper
 * 类描述：缓存路径、图片、应用下载安装及页面模型加载的工具类
 */
public final class AppHelper {
	/** 页面模型地址 */
	static final String PAGE_MODEL_URL = "http://www.portal.example/palmcity/public/model/index.xml";

	/**
	 * 获取缓存目录
	 */
	public static String getCachePath(Context context) {
		// External storage is used only when mounted; otherwise the app's internal cache dir is
		// used, with the same StoragePaths.downloadDir suffix.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getPath() + StoragePaths.downloadDir;
		}
		return context.getCacheDir().getPath() + StoragePaths.downloadDir;
	}

	/**
	 * 按目标宽高缩小读取图片文件
	 */
	public static Bitmap decodeScaledBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image bounds into options, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// The sample size doubles while halving again still meets both targets. For example,
		// 1600x1200 with target 400x300 goes 1 to 2 to 4 (400>=400 and 300>=300), then stops
		// because 200<400.
		while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 下载图片，失败返回null
	 */
	public static Bitmap downloadBitmap(String url) {
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 把视图画成图片
	 */
	public static Bitmap captureView(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// Math.max(1, …) keeps createBitmap from receiving a zero dimension when the view measures
		// empty.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
				Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * 提示下载安装应用：确认后下载到缓存目录并交给安装程序
	 */
	public void promptInstall(Context context, String appName, String appUrl, String fileName, String description) {
		new AlertDialog.Builder(context).setTitle(appName).setMessage(description)
				.setPositiveButton("\u4e0b\u8f7d", new InstallConfirmListener(context, appUrl, fileName))
				.setNegativeButton("\u53d6\u6d88", null).show();
	}

	/**
	 * 加载页面模型，成功后进入主界面
	 */
	public void refreshData(Activity activity) {
		new RefreshDataTask(activity).execute(PAGE_MODEL_URL);
	}
}
