/*
 * Fetches the carousel and list items in the background, then installs them on the main thread.
 * Each URL after the first goes to XmlParser.loadItems together with the list built so far, and a
 * null result stops the loop. onPostExecute replaces fragment.items, rebuilds the list adapter and
 * click listener, and builds one ScrollFragment per slide.
 */
package com.elbetro.zsgf.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elbetro.zsgf.adapter.ComMainPagerAdapter;
import com.elbetro.zsgf.adapter.ContentListAdapter;
import com.elbetro.zsgf.bean.ContentItem;
import com.elbetro.zsgf.util.XmlParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载栏目的轮播图（第一个地址，可为空）和文章列表（其余地址）
 */
final class ColumnLoadTask extends AsyncTask {
	final ComMainFragment fragment;

	ColumnLoadTask(ComMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		List slides = params[0] == null ? null : XmlParser.loadItems(null, (String) params[0]);
		// Starts from a copy of the article entries the fragment already holds, so the fragment's
		// own list is not touched on the background thread.
		List rows = new ArrayList(fragment.items);
		for (int i = 1; i < params.length && rows != null; i++) {
			rows = XmlParser.loadItems(rows, (String) params[i]);
		}
		return new Object[] { slides, rows };
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The fragment may have been detached while loading; with no activity there is nothing to
		// show the results in.
		if (fragment.getActivity() == null) {
			return;
		}
		List slides = (List) ((Object[]) result)[0];
		List rows = (List) ((Object[]) result)[1];
		if (rows == null) {
			Toast.makeText(fragment.getActivity(), "\u7f51\u7edc\u4e0d\u592a\u7ed9\u529b\u54e6\uff01", Toast.LENGTH_LONG).show();
			rows = new ArrayList();
		}
		fragment.items = rows;
		fragment.listView.setAdapter(new ContentListAdapter(fragment.getActivity(), rows, fragment.imageCache, fragment.groups));
		fragment.listView.setOnItemClickListener(new ContentRowClickListener(fragment));
		if (slides != null && slides.size() > 0) {
			List pages = new ArrayList();
			for (int i = 0; i < slides.size(); i++) {
				ContentItem item = (ContentItem) slides.get(i);
				ScrollFragment page = ScrollFragment.newInstance();
				// For example, the second of five slides is labelled 2/5.
				page.setIndex((i + 1) + "/" + slides.size());
				page.setName(item.getTitle());
				page.setUrl(ComMainFragment.fullUrl(item.getUrl()));
				page.setPic(ComMainFragment.fullUrl(item.getImageUrl()));
				pages.add(page);
			}
			fragment.carousel.setVisibility(View.VISIBLE);
			new ComMainPagerAdapter(fragment.getActivity().getSupportFragmentManager(), fragment.carousel, pages, fragment);
		}
	}
}
