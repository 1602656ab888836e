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

    ResetPasswordTask(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    protected final Object doInBackground(Object aobj[]) {
        String as[] = (String[])aobj;
        return LoginActivity.requestPasswordReset(as[0], as[1], as[2]);
    }

    protected final void onPostExecute(Object obj) {
        String s = (String)obj;
        if(s != null) {
            JSONObject jsonobject;
            String s1;
            try {
                jsonobject = new JSONObject(s);
                s1 = jsonobject.getString("result");
                s = jsonobject.getString("reason");
                jsonobject.getString("additional");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
            if(s1.equals("success")) {
                activity.resetEmailEdit.setVisibility(View.GONE);
                activity.resetConfirmButton.setVisibility(View.GONE);
            }
        }
    }
}
