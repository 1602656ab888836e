/*
 * Confirmation dialog for logging out: on confirm it dismisses itself, clears open_flag and
 * is_login in the "zshyaccount" preferences, then finishes every non-null activity held in
 * NewBaseActivity.activities.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.elbetro.zsgf.widget.ConfirmDialog;

final class LogoutDialog extends ConfirmDialog {
    final NewBaseActivity activity;

    LogoutDialog(NewBaseActivity activity, Context context, String title, String message) {
        super(context, title, message);
        this.activity = activity;
    }

    @Override
    protected final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        // Each edit commits synchronously, so both flags are on disk before any activity is
        // finished.
        activity.getSharedPreferences("zshyaccount", Context.MODE_PRIVATE).edit().putBoolean("open_flag", false).commit();
        activity.getSharedPreferences("zshyaccount", Context.MODE_PRIVATE).edit().putBoolean("is_login", false).commit();
        for (Object open : NewBaseActivity.activities) {
            Activity openActivity = (Activity) open;
            if(openActivity != null)
                openActivity.finish();
        }
    }
}
