/*
 * Posts a comment off the main thread through CommentActivity.postComment. Back on the UI thread,
 * it shows the server's reason in a toast and clears the comment box when the reply reports
 * success.
 */
package com.elbetro.zsgf.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentSubmitTask extends AsyncTask {

	final CommentActivity activity;

	CommentSubmitTask(CommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		// The cast only works if execute was given a String[]. That array must hold nine values in
		// exactly this order.
		String[] params = (String[]) args;
		String url = params[0];
		String orderName = params[1];
		String programName = params[2];
		String comment = params[3];
		String postTime = params[4];
		String imei = params[5];
		String imsi = params[6];
		String token = params[7];
		String password = params[8];
		return CommentActivity.postComment(url, orderName, programName, comment,
				postTime, imei, imsi, token, password);
	}

	@Override
	protected final void onPostExecute(Object data) {
		String result = (String) data;
		// A null reply shows nothing at all.
		if (result != null) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(result);
				// If either key is missing, getString throws, and the catch below means no toast
				// is shown.
				String res = jsonObject.getString("result");
				String reason = jsonObject.getString("reason");
				Toast.makeText(activity, reason,
						Toast.LENGTH_LONG).show();
				// The input is cleared only when result is exactly "success".
				if (res.equals("success")) {
					activity.commentInput.getText().clear();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
