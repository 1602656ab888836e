package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.elbetro.zsgf.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Iterator;

final class LogoutDialog extends ConfirmDialog {
    final NewBaseActivity activity;

    LogoutDialog(NewBaseActivity newbaseactivity, Context context, String s, String s1) {
        super(context, s, s1);
        activity = newbaseactivity;
    }

    @Override
    protected final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        NewBaseActivity newbaseactivity = activity;
        newbaseactivity.getSharedPreferences("zshyaccount", Context.MODE_PRIVATE).edit().putBoolean("open_flag", false).commit();
        newbaseactivity.getSharedPreferences("zshyaccount", Context.MODE_PRIVATE).edit().putBoolean("is_login", false).commit();
        Iterator iterator = ((ArrayList) NewBaseActivity.activities).iterator();
        do {
            if(!iterator.hasNext())
                break;
            Activity activity1 = (Activity)iterator.next();
            if(activity1 != null)
                activity1.finish();
        } while(true);
    }
}
