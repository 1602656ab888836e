package com.elbetro.zsgf.activity;

import android.view.View;
import android.widget.Toast;

import com.elbetro.zsgf.util.Md5Util;

final class ResetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ResetPasswordClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public final void onClick(View view) {
        String s = activity.resetEmailEdit.getText().toString();
        if(s != null && !s.equals(""))
            (new ResetPasswordTask(activity)).execute(new String[] {
                "http://www.service.example/palmcity/reset.action", s, Md5Util.md5Hex((new StringBuilder("YOUR_SIGN_SALT")).append(s).toString())
            });
        else
            Toast.makeText(activity, "\u8BF7\u8F93\u5165\u90AE\u7BB1\u5730\u5740\uFF01", Toast.LENGTH_LONG).show();
    }
}
