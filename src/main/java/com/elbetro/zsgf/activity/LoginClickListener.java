/*
 * Validates the account and password, saves login preferences according to the checkbox, derives a
 * token, and starts LoginTask. The account, password and token are kept in the activity's pending
 * fields instead of local variables.
 */
package com.elbetro.zsgf.activity;

import android.view.View;
import android.widget.Toast;

import com.elbetro.zsgf.util.Md5Util;

final class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// An empty account stops the flow before the password is read.
		activity.pendingAccount = activity.nameInput.getText().toString();
		if (activity.pendingAccount == null || activity.pendingAccount.equals("")) {
			Toast.makeText(activity, "账号不能为空！",
					Toast.LENGTH_LONG).show();
		} else {
			activity.pendingPassword = activity.passwordInput.getText().toString();
			if (activity.pendingPassword == null
					|| activity.pendingPassword.equals("")) {
				Toast.makeText(activity, "密码不能为空！",
						Toast.LENGTH_LONG).show();
			} else {
				// When checked, the flag, name and password are all saved. Otherwise only the name
				// is saved and the flag is set to false. Each value is written by its own
				// synchronous commit.
				if (activity.saveInfoCheckBox.isChecked()) {
					activity.preferences.edit().putBoolean("is_save", true).commit();
					activity.preferences.edit().putString("cur_name", activity.pendingAccount)
							.commit();
					activity.preferences.edit().putString("cur_passwd", activity.pendingPassword)
							.commit();
				} else {
					activity.preferences.edit().putString("cur_name", activity.pendingAccount)
							.commit();
					activity.preferences.edit().putBoolean("is_save", false).commit();
				}
				// token is the MD5 of a fixed salt followed by the account name
				activity.pendingToken = Md5Util.md5Hex("TOKEN_SALT_PLACEHOLDER" + activity.pendingAccount);
				// LoginTask receives four strings in this order: URL, account, password, token.
				new LoginTask(activity).execute(new String[] { "http://www.court-portal.example/palmcity/auth.action",
						activity.pendingAccount, activity.pendingPassword,
						activity.pendingToken });
			}
		}
	}

}
