/*
 * Runs the password-reset request off the main thread and shows its JSON reply. doInBackground
 * passes its three strings to LoginActivity.requestPasswordReset; once the reply parses, its
 * reason is toasted, and a "success" result hides the reset email field and confirm button that
 * LoginShowFieldsListener revealed.
 */
package com.elbetro.zsgf.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码
 *
 */
final class ResetPasswordTask extends AsyncTask {
    final LoginActivity activity;

    ResetPasswordTask(LoginActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        String[] p = (String[]) params;
        return LoginActivity.requestPasswordReset(p[0], p[1], p[2]);
    }

    protected final void onPostExecute(Object data) {
        String response = (String) data;
        if(response != null) {
            JSONObject json;
            String result;
            String reason;
            try {
                json = new JSONObject(response);
                result = json.getString("result");
                reason = json.getString("reason");
                // Reading additional means a reply without that key takes the exception path and
                // shows no toast, even when result and reason are present.
                json.getString("additional");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
            if(result.equals("success")) {
                activity.resetEmailEdit.setVisibility(View.GONE);
                activity.resetConfirmButton.setVisibility(View.GONE);
            }
        }
    }
}
