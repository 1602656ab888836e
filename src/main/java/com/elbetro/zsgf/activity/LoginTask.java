/*
 * Runs the account login request off the main thread and applies the JSON reply on the main
 * thread. A null reply does nothing. Once the reply parses, its reason is toasted, and on result
 * "success" the location text, the server's additional data and the login flag are committed to
 * the activity's preferences before the screen is left.
 */
package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elbetro.zsgf.util.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginTask extends AsyncTask {
    final LoginActivity activity;

    LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        // The cast holds because the caller executes with a String array; exactly four elements
        // are read, in the order requestAccountLogin takes them.
        String[] p = (String[]) params;
        return LoginActivity.requestAccountLogin(p[0], p[1], p[2], p[3]);
    }

    protected final void onPostExecute(Object data) {
        String response = (String) data;
        if(response != null) {
            JSONObject json;
            String result;
            String reason;
            String additional;
            try {
                json = new JSONObject(response);
                result = json.getString("result");
                reason = json.getString("reason");
                additional = json.getString("additional");
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply lacking any of result, reason or additional is dropped with no toast.
                return;
            }
            Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
            if(result.equals("success")) {
                if(activity.currentLocation == null)
                    activity.currentLocation = ((BaseApplication)activity.getApplication()).locationInfo;
                activity.preferences.edit().putString("loction_info", activity.currentLocation).commit();
                activity.preferences.edit().putString("server_back", additional).commit();
                activity.preferences.edit().putBoolean("is_login", true).commit();
                // With a "from" extra the screen simply goes back; without it, NewMainActivity
                // opens with ROOTBEAN_ID 0 and this activity finishes.
                if(activity.getIntent().getStringExtra("from") != null) {
                    activity.onBackPressed();
                } else {
                    activity.startActivity((new Intent(activity, NewMainActivity.class)).putExtra("ROOTBEAN_ID", 0));
                    activity.overridePendingTransition(R.anim.hold_enter, R.anim.fade_out);
                    activity.finish();
                }
            }
        }
    }
}
