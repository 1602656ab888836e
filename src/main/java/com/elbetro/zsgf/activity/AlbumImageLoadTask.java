/*
 * Fetches one page of library items in the background and feeds each of them to the activity's
 * image loader, updating maxPage and the loaded count.
 */
package com.elbetro.zsgf.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elbetro.zsgf.bean.ImageItem;
import com.elbetro.zsgf.util.XmlParser;

import java.io.Serializable;
import java.util.List;

final class AlbumImageLoadTask extends AsyncTask implements Serializable {

	final AlbumActivity activity;

	AlbumImageLoadTask(AlbumActivity albumActivity) {
		activity = albumActivity;
	}

	private static List fetchImageList(String... p) {
		List list = null;
		synchronized (p) {
			list = XmlParser.getLibraryItems(p[0]);
		}

		return list;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchImageList((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List list = (List) result;

		if (list != null && list.size() > 0) {

			// The first item's page count sets maxPage, which AlbumBottomListener compares
			// nextPage against; a non-numeric count throws NumberFormatException.
			activity.maxPage = Integer.valueOf(((ImageItem) list.get(0))
					.getPageCount());
			// Example: 40 items already loaded plus a page of 20 gives 60.
			activity.loadedCount += list.size();
			for (Object item : list)
				activity.imageLoader.addImage((ImageItem) item);
		} else {
			// A null or empty page resets the count to 0, shows a toast and calls stopRefresh on
			// the refresh view.
			activity.loadedCount = 0;
			Toast.makeText(activity, "暂无图片！", Toast.LENGTH_LONG).show();
			activity.refreshView.stopRefresh();
		}
	}

	@Override
	protected final void onPreExecute() {
	}
}
