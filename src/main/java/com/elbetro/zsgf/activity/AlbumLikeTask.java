/*
 * Sends a like request off the UI thread and shows the server's answer as a toast. doInBackground
 * hands the four strings it is given, in order, to AlbumDetailActivity.postLike, and onPostExecute
 * gets that method's return value on the UI thread.
 */
package com.elbetro.zsgf.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/* ************************************************************
 * 功能描述： 点赞请求
 * ************************************************************ */
final class AlbumLikeTask extends AsyncTask {

	final AlbumDetailActivity activity;

	AlbumLikeTask(AlbumDetailActivity albumDetailActivity) {
		activity = albumDetailActivity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String[] p = (String[]) params;
		return AlbumDetailActivity.postLike(p[0], p[1], p[2], p[3]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A null reply shows the network toast; a reply that is not JSON or has no "reason" is
		// only printed.
		if (result == null) {
			Toast.makeText(activity, "网络不太给力哦！", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			Toast.makeText(activity, new JSONObject((String) result).getString("reason"),
					Toast.LENGTH_LONG).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
