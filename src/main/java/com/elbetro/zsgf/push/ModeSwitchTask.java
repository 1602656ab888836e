/*
 * Runnable that reads the saved skin type and calls the page's changeMode script: skin type 0
 * sends '1', and any other type sends '0'.
 */
package com.elbetro.zsgf.push;

import com.elbetro.zsgf.util.SkinManager;

/**
 * 类名：ModeSwitchTask
 * 类描述：文本切换模式线程类
 */
final class ModeSwitchTask implements Runnable {
	final ActivityHolder	holder;
	
	/**
	 * 构造函数，持有成员对象
	 * @param activityHolder 持有所监听Activity的对象
	 */
	ModeSwitchTask(ActivityHolder activityHolder) {
		holder = activityHolder;
	}

	@Override
	public final void run() {
		SkinManager sm = new SkinManager(holder.activity);
		if (sm.getSkinType() == 0) {
			holder.activity.webView.loadUrl("javascript:changeMode('1')");
		} else {
			holder.activity.webView.loadUrl("javascript:changeMode('0')");
		}		
	}

}
