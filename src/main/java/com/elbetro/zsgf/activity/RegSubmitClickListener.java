/*
 * Checks the registration form one field at a time and, when every check passes, starts
 * RegisterTask. Each value is stored on the activity as it is read, so those fields keep the last
 * attempt's values even when a later check fails. The first check that fails shows a toast and
 * ends the click.
 */
package com.elbetro.zsgf.activity;

import android.view.View;
import android.widget.Toast;

import com.elbetro.zsgf.util.Md5Util;

final class RegSubmitClickListener implements View.OnClickListener {
    final RegActivity activity;

    RegSubmitClickListener(RegActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.account = activity.accountEdit.getText().toString();
        // getText().toString() never returns null, so only the empty check matters here. The input
        // is not trimmed, so spaces count as characters.
        if(activity.account != null && !activity.account.equals(""))
        {
            // The account needs at least 4 characters; "abc" is rejected.
            if(activity.account.length() < 4)
            {
                Toast.makeText(activity, "\u8D26\u53F7\u81F3\u5C11\u56DB\u4E2A\u5B57\u7B26\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            activity.password = activity.passwordEdit.getText().toString();
            if(activity.password == null || activity.password.equals(""))
            {
                Toast.makeText(activity, "\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            // The password needs at least 6 characters.
            if(activity.password.length() < 6)
            {
                Toast.makeText(activity, "\u5BC6\u7801\u81F3\u5C116\u4F4D\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            // The confirmation is checked only for being empty here; it is compared with the
            // password after the email and agreement checks.
            activity.confirmPassword = activity.confirmPasswordEdit.getText().toString();
            if(activity.confirmPassword == null || activity.confirmPassword.equals(""))
            {
                Toast.makeText(activity, "\u8BF7\u786E\u8BA4\u5BC6\u7801\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            activity.email = activity.emailEdit.getText().toString();
            if(activity.email == null || activity.email.equals(""))
            {
                Toast.makeText(activity, "email\u4E0D\u80FD\u4E3A\u7A7A\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            // The agreement box must be ticked before the passwords are compared.
            if(!activity.agreementCheckBox.isChecked())
            {
                Toast.makeText(activity, "\u8BF7\u9605\u8BFB\u5E76\u540C\u610F\u7528\u6237\u4F7F\u7528\u534F\u8BAE\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            // Exact, case-sensitive comparison.
            if(!activity.password.equals(activity.confirmPassword))
            {
                Toast.makeText(activity, "\u4E24\u6B21\u8F93\u5165\u7684\u5BC6\u7801\u4E0D\u4E00\u81F4\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            // The signature is the MD5 hex digest of a fixed prefix joined to the account. The
            // task gets, in order: URL, account, password, deviceId, subscriberId, signature and
            // email, with null ids sent as empty strings.
            activity.sign = Md5Util.md5Hex("YOUR_SIGN_SALT" + activity.account);
            (new RegisterTask(activity)).execute(new String[] {
                "http://www.service.example/palmcity/reg.action", activity.account, activity.password,
                activity.deviceId == null ? "" : activity.deviceId, activity.subscriberId == null ? "" : activity.subscriberId, activity.sign, activity.email
            });
        } else
        {
            // Reached only when the account is empty.
            Toast.makeText(activity, "\u8D26\u53F7\u4E0D\u80FD\u4E3A\u7A7A\uFF01", Toast.LENGTH_LONG).show();
        }
    }
}
