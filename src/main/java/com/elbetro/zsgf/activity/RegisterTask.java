/*
 * Sends a registration request off the main thread and reports the JSON reply. doInBackground
 * passes exactly seven strings straight to RegActivity.postRegistration. A null reply, or one
 * lacking result or reason, shows nothing; otherwise the reason is toasted and only a "success"
 * result leaves the screen through onBackPressed.
 */
package com.elbetro.zsgf.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterTask extends AsyncTask {
    final RegActivity activity;

    RegisterTask(RegActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        String[] p = (String[]) params;
        return RegActivity.postRegistration(p[0], p[1], p[2], p[3], p[4], p[5], p[6]);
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
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
            if(result.equals("success"))
                activity.onBackPressed();
        }
    }
}
