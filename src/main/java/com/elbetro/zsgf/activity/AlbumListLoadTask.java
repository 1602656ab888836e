/*
 * Fetches the list of albums in the background, stores it on the activity and then starts loading
 * the newest images.
 */
package com.elbetro.zsgf.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.elbetro.zsgf.util.XmlParser;

import java.util.List;

final class AlbumListLoadTask extends AsyncTask {

	final AlbumActivity activity;

	AlbumListLoadTask(AlbumActivity albumActivity) {
		activity = albumActivity;
	}

	private static List fetchAlbumList(String... p) {
		List list = null;
		synchronized (p) {
			list = XmlParser.getImageLibraries(p[0]);
		}

		return list;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchAlbumList((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List list = (List) result;

		// An empty list still counts as success: currentName becomes "" and the newest list is
		// fetched anyway. Only null ends in the network toast.
		if (list != null) {
			activity.albumList = list;

			// currentKey is always "new" here, whatever the first album is, while currentName
			// comes from the first album.
			activity.currentKey = "new";
			activity.currentName = list.isEmpty() ? "" : activity.albumList.get(0).getName();

			Log.d("AlbumFragment", "current url:"
					+ "http://www.portal.example/palmcity/public/imagelib/new/list_1.xml");
			// The wall opens on the newest list, the key the bottom listener pages on.
			activity.getAlbumTask().execute(new String[] { "http://www.portal.example/palmcity/public/imagelib/new/list_1.xml" });
		} else {
			Toast.makeText(activity, "网络不太给力哦！", Toast.LENGTH_LONG).show();
		}
	}
}
