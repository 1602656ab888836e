package com.elbetro.zsgf.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterTask extends AsyncTask {
    final RegActivity activity;

    RegisterTask(RegActivity regactivity) {
        activity = regactivity;
    }

    protected final Object doInBackground(Object aobj[]) {
        String as[] = (String[])aobj;
        return RegActivity.postRegistration(as[0], as[1], as[2], as[3], as[4], as[5], as[6]);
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
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
            if(s1.equals("success"))
                activity.onBackPressed();
        }
    }
}
