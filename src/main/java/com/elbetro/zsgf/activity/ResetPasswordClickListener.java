/*
 * Starts a password-reset request from the login screen's email field, or asks for an address with
 * a toast when the field is empty.
 */
package com.elbetro.zsgf.activity;

import android.view.View;
import android.widget.Toast;

import com.elbetro.zsgf.util.Md5Util;

final class ResetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ResetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        String email = activity.resetEmailEdit.getText().toString();
        // ResetPasswordTask receives three strings: the endpoint, the email, and a signature that
        // is the MD5 hex of a fixed prefix followed by the email.
        if(email != null && !email.equals(""))
            (new ResetPasswordTask(activity)).execute(new String[] {
                "http://www.service.example/palmcity/reset.action", email, Md5Util.md5Hex("YOUR_SIGN_SALT" + email)
            });
        else
            Toast.makeText(activity, "\u8BF7\u8F93\u5165\u90AE\u7BB1\u5730\u5740\uFF01", Toast.LENGTH_LONG).show();
    }
}
