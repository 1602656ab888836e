/*
 * Opens the registration screen from the login screen. Both transition slots use the hold_enter
 * animation.
 */
package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener implements View.OnClickListener {

	final LoginActivity activity;

	RegisterClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, RegActivity.class));
		activity.overridePendingTransition(R.anim.hold_enter,
				R.anim.hold_enter);
	}

}
