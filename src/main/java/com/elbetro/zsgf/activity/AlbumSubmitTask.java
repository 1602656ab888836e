/*
 * Posts an album upload in the background through AlbumSumbitActivity.submitAlbum with eight
 * string arguments, then reports the outcome on the UI thread. The reply's "reason" is shown as a
 * toast, and the activity is closed through onBackPressed only when "result" equals "success".
 */
package com.elbetro.zsgf.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/* ************************************************************
 * 功能描述： 上传图片请求
 * ************************************************************ */
final class AlbumSubmitTask extends AsyncTask {

	final AlbumSumbitActivity activity;

	AlbumSubmitTask(AlbumSumbitActivity albumSumbitActivity) {
		activity = albumSumbitActivity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String[] p = (String[]) params;
		return AlbumSumbitActivity.submitAlbum(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Null means the request gave no response line, so nothing is parsed.
		if (result == null) {
			Toast.makeText(activity, "网络不太给力哦！", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			JSONObject json = new JSONObject((String) result);
			Toast.makeText(activity, json.getString("reason"), Toast.LENGTH_LONG).show();
			// getString throws JSONException when "result" is missing, so the activity stays open
			// and the error is only printed.
			if (json.getString("result").equals("success"))
				activity.onBackPressed();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
