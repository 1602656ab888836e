/*
 * Handles the enter button by handing the fragment's activity to AppHelper.refreshData, which
 * loads the page model and then opens the main screen.
 */
package com.elbetro.zsgf.fragment;

import android.view.View;

import com.elbetro.zsgf.util.AppHelper;

/**
 * 引导页最后一页的进入按钮：加载页面模型后进入主界面
 */
final class EnterClickListener implements View.OnClickListener {
	final WelcomeFragment fragment;

	EnterClickListener(WelcomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		new AppHelper().refreshData(fragment.getActivity());
	}
}
