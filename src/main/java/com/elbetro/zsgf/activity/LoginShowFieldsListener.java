/*
 * Reveals the password-reset email field and its confirm button on the login screen;
 * ResetPasswordTask hides both again after a successful reset.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

final class LoginShowFieldsListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginShowFieldsListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.resetEmailEdit.setVisibility(View.VISIBLE);
        activity.resetConfirmButton.setVisibility(View.VISIBLE);
    }
}
