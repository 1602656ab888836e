/*
 * Handles the login link on the registration page by finishing that page.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

final class RegLoginClickListener implements View.OnClickListener {

	final RegActivity activity;

	RegLoginClickListener(RegActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 注册页由登录页打开，关闭即回到登录页
		activity.finish();
	}

}
