/*
 * init must be called before addImage or loadImage, because only init creates the single-thread
 * executor and the main-looper handler that jobs post back to; the constructor keeps nothing from
 * its Context. The listener can be set or replaced at any time, since each job reads it only when
 * it delivers.
 */
package com.elbetro.zsgf.afinal.bitmap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elbetro.zsgf.bean.ImageItem;
import com.elbetro.zsgf.widget.FlowView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 瀑布流图片加载器：在后台线程按顺序下载图片，再在 UI 线程交给监听器或图片控件
 */
public class BitmapLoader {
	private ExecutorService executor;
	Handler handler;
	OnLoadCompleteListener listener;

	public BitmapLoader(Context context) {
	}

	public BitmapLoader init() {
		executor = Executors.newSingleThreadExecutor();
		handler = new Handler(Looper.getMainLooper());
		return this;
	}

	public void setOnLoadCompleteListener(OnLoadCompleteListener listener) {
		this.listener = listener;
	}

	/** 下载一张图片，完成后调用 onLoadComplete */
	public void addImage(ImageItem imageItem) {
		executor.execute(new BitmapLoadJob(this, imageItem.getImagePath(), imageItem, null));
	}

	/** 重新下载图片并显示到指定的控件 */
	public void loadImage(String url, FlowView flowView) {
		executor.execute(new BitmapLoadJob(this, url, null, flowView));
	}
}
