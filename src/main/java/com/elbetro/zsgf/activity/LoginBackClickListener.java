/*
 * Closes the login screen the same way the system back key would.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

final class LoginBackClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginBackClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}

}
