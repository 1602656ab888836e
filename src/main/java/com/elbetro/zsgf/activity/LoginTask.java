package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elbetro.zsgf.util.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginTask extends AsyncTask {
    final LoginActivity activity;

    LoginTask(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    protected final Object doInBackground(Object aobj[]) {
        String as[] = (String[])aobj;
        return LoginActivity.requestAccountLogin(as[0], as[1], as[2], as[3]);
    }

    protected final void onPostExecute(Object obj) {
        String s = (String)obj;
        if(s != null) {
            JSONObject jsonobject1;
            String s1;
            String s2;
            try {
                jsonobject1 = new JSONObject(s);
                s1 = jsonobject1.getString("result");
                s2 = jsonobject1.getString("reason");
                s = jsonobject1.getString("additional");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            Toast.makeText(activity, s2, Toast.LENGTH_LONG).show();
            if(s1.equals("success")) {
                if(activity.currentLocation == null)
                    activity.currentLocation = ((BaseApplication)activity.getApplication()).locationInfo;
                activity.preferences.edit().putString("loction_info", activity.currentLocation).commit();
                activity.preferences.edit().putString("server_back", s).commit();
                activity.preferences.edit().putBoolean("is_login", true).commit();
                if(activity.getIntent().getStringExtra("from") != null) {
                    activity.onBackPressed();
                } else {
                    activity.startActivity((new Intent(activity, com.elbetro.zsgf.activity.NewMainActivity.class)).putExtra("ROOTBEAN_ID", 0));
                    activity.overridePendingTransition(R.anim.hold_enter, R.anim.fade_out);
                    activity.finish();
                }
            }
        }
    }
}
