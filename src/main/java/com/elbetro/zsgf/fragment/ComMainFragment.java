/*
 * forColumn picks the fragment class for a column and stores the column on it. onCreateView sets
 * up a thumbnail ImageCache and sorts the column's items into link and app groups, inline
 * articles, and list URLs. It then hands the URLs to ColumnLoadTask, which fills items, the list
 * and the carousel. The fields are package-visible so that the task and the row click listener can
 * reach them. The cache is flushed on pause and closed on destroy.
 */
package com.elbetro.zsgf.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.afinal.bitmapfun.util.ImageCache;
import com.elbetro.zsgf.afinal.bitmapfun.util.ImageCacheConfig;
import com.elbetro.zsgf.bean.ActivityEntry;
import com.elbetro.zsgf.bean.AppEntry;
import com.elbetro.zsgf.bean.ColumnBean;
import com.elbetro.zsgf.bean.ColumnItemBean;
import com.elbetro.zsgf.bean.ContentItem;
import com.elbetro.zsgf.bean.LinkEntry;
import com.elbetro.zsgf.bean.MoreEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 栏目页面，也是各原生栏目页面的基类。
 * 本身显示新闻栏目：顶部为轮播图，列表头为链接/应用网格，下面为单页和文章列表
 */
public class ComMainFragment extends Fragment implements Serializable, PositionListener {
	private static final long serialVersionUID = 3250113542707374916L;
	/**
	 * fullUrl puts this in front of any URL that starts with a slash.
	 */
	static final String PREFIX = "http://www.portal.example/palmcity";

	private String name;
	ColumnBean column;
	List items;
	Map groups;
	ImageCache imageCache;
	ListView listView;
	ViewPager carousel;

	/**
	 * 按栏目生成页面：栏目项为ActivityEntry时为其path所指的原生页面，否则为新闻栏目
	 */
	public static ComMainFragment forColumn(ColumnBean column) {
		ComMainFragment fragment = new ComMainFragment();
		ArrayList entries = column.getItems();
		for (int i = 0; entries != null && i < entries.size(); i++) {
			Object entry = ((ColumnItemBean) entries.get(i)).getEntry();
			// The first ActivityEntry decides the class: its trimmed path is used as a simple
			// class name in this package, so path "XFragment" loads
			// com.elbetro.zsgf.fragment.XFragment. If loading, instantiating or casting fails, the
			// plain instance created above is kept.
			if (entry instanceof ActivityEntry) {
				try {
					fragment = (ComMainFragment) Class.forName(ComMainFragment.class.getPackage().getName() + "."
							+ ((ActivityEntry) entry).getPath().trim()).newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// No later entries are examined once an ActivityEntry is found, even when its
				// class failed to load.
				break;
			}
		}
		fragment.setName(column.getTitle());
		fragment.column = column;
		return fragment;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.com_main_fragment, container, false);
		listView = (ListView) view.findViewById(R.id.com_main_list);
		carousel = (ViewPager) view.findViewById(R.id.com_main_carousel);
		ImageCacheConfig cacheConfig = new ImageCacheConfig(getActivity(), "thumbs");
		cacheConfig.applyDefaults();
		imageCache = new ImageCache(getActivity());
		// init first gives a 4 MB cache; addImageCache then replaces it, because applyDefaults has
		// enabled memory caching with its own size.
		imageCache.init();
		imageCache.addImageCache(getActivity().getSupportFragmentManager(), cacheConfig);

		items = new ArrayList();
		groups = new HashMap();
		String carouselUrl = null;
		List listUrls = new ArrayList();
		ArrayList entries = column.getItems();
		for (int i = 0; i < entries.size(); i++) {
			ColumnItemBean item = (ColumnItemBean) entries.get(i);
			Object entry = item.getEntry();
			if (entry instanceof LinkEntry) {
				// Any link type other than "imagelink", ignoring case, goes to txt_link.
				addToGroup(item.getType().equalsIgnoreCase("imagelink") ? "pic_link" : "txt_link", entry);
			} else if (entry instanceof AppEntry) {
				addToGroup(item.getType().equalsIgnoreCase("imageapp") ? "pic_app" : "txt_app", entry);
			} else if (entry instanceof ContentItem) {
				items.add(entry);
			} else if (entry instanceof MoreEntry) {
				String url = fullUrl(((MoreEntry) entry).getUrl());
				if (item.getType().equalsIgnoreCase("carousel")) {
					// A later carousel entry overwrites an earlier one, so only the last one is
					// loaded.
					carouselUrl = url;
				} else {
					listUrls.add(url);
				}
			}
		}
		// Index 0 always holds the carousel URL, which may be null; ColumnLoadTask uses it as the
		// slide source and skips slides when it is null.
		listUrls.add(0, carouselUrl);
		new ColumnLoadTask(this).execute(listUrls.toArray(new String[listUrls.size()]));
		return view;
	}

	private void addToGroup(String key, Object entry) {
		if (!groups.containsKey(key)) {
			groups.put(key, new ArrayList());
		}
		((List) groups.get(key)).add(entry);
	}

	static String fullUrl(String url) {
		// For example, "/news/1.xml" becomes PREFIX followed by "/news/1.xml"; absolute URLs and
		// null pass through unchanged.
		return url != null && url.startsWith("/") ? PREFIX + url : url;
	}

	/**
	 * 轮播图翻页，无需处理
	 */
	@Override
	public void onPositionChanged(int position) {
	}

	@Override
	public void onPause() {
		super.onPause();
		if (imageCache != null) {
			// Writes images downloaded since the last flush to the disk cache while the screen is
			// in the background.
			imageCache.flushCache();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (imageCache != null) {
			imageCache.closeCache();
		}
	}
}
