/*
 * Shows one news page: an index badge, a title and a picture loaded through an ImageCache, with
 * the fields filled by the setters before the view is built. onCreate builds the loader and
 * registers a cache under the "thumbs" directory with the host activity's fragment manager.
 * onCreateView then reads the fields into the views. The pause, resume, low-memory and destroy
 * callbacks toggle, flush and close that same loader.
 */
package com.elbetro.zsgf.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.afinal.bitmapfun.util.ImageCache;
import com.elbetro.zsgf.afinal.bitmapfun.util.ImageCacheConfig;

public final class ScrollFragment extends ComMainFragment {

	public static ScrollFragment newInstance() {
		return new ScrollFragment();
	}

	@Override
	public final void setName(String name) {
		this.name = name;
	}

	// --------== 新 闻 ==-------
	public String index;
	public String name;
	public String url;
	public String pic;
	private String commentNum;
	private String isAllowComment;
	private String bid;
	private String commentUrl;

	public final String getIndex() {
		return index;
	}

	public final void setIndex(String index) {
		this.index = index;
	}

	@Override
	public final String getName() {
		return name;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getPic() {
		return pic;
	}

	public final void setPic(String pic) {
		this.pic = pic;
	}

	public final String getCommentNum() {
		return commentNum;
	}

	public final void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public final String getIsAllowComment() {
		return isAllowComment;
	}

	public final void setIsAllowComment(String isAllowComment) {
		this.isAllowComment = isAllowComment;
	}

	public final String getBid() {
		return bid;
	}

	public final void setBid(String bid) {
		this.bid = bid;
	}

	public final String getCommentUrl() {
		return commentUrl;
	}

	public final void setCommentUrl(String commentUrl) {
		this.commentUrl = commentUrl;
	}

	private static final long serialVersionUID = 6812357327872579902L;

	private ImageCache mImageFetcher;
	private static final String IMAGE_CACHE_DIR = "thumbs";

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The config is built and given its defaults before addImageCache receives it on the last
		// line of this method.
		ImageCacheConfig cacheConfig = new ImageCacheConfig(getActivity(), IMAGE_CACHE_DIR);
		cacheConfig.applyDefaults();
		// getActivity() is non-null here because onCreate runs after the fragment is attached.
		mImageFetcher = new ImageCache(getActivity());
		mImageFetcher.init();
		mImageFetcher.addImageCache(this.getActivity().getSupportFragmentManager(), cacheConfig);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.viewpager_layout, container, false);
		TextView index_tv = (TextView) view.findViewById(R.id.index_tv);
		TextView index_title_tv = (TextView) view.findViewById(R.id.index_title_tv);
		ImageView scroll_iv = (ImageView) view.findViewById(R.id.scroll_iv);
		// A null pic leaves the inflated layout untouched, so index and name are shown only
		// together with a picture, and no image request is made.
		if (this.pic != null) {
			index_tv.setText(index);
			index_title_tv.setText(name);
			// An alpha of 120 of 255 is about 47% opaque, so the picture stays visible under the
			// red index badge and the black title strip.
			index_tv.setBackgroundColor(Color.argb(120, 255, 0, 0));
			index_title_tv.setBackgroundColor(Color.argb(120, 0, 0, 0));
			mImageFetcher.loadImage(this.pic, scroll_iv);
		}
		return view;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		mImageFetcher.closeCache();
	}

	@Override
	public final void onLowMemory() {
		// Only this callback checks for null; the others assume onCreate has already set the
		// loader.
		if (mImageFetcher != null) {
			// Work is paused and running tasks are told to exit before the cache is flushed and
			// then closed.
			mImageFetcher.setPauseWork(true);
			mImageFetcher.setExitTasksEarly(true);
			mImageFetcher.flushCache();
			mImageFetcher.closeCache();
		}
		super.onLowMemory();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// The exit-early flag set here is cleared again by onResume, while the pause flag is left
		// false.
		mImageFetcher.setPauseWork(false);
		mImageFetcher.setExitTasksEarly(true);
		mImageFetcher.flushCache();
	}

	@Override
	public final void onResume() {
		super.onResume();
		mImageFetcher.setExitTasksEarly(false);
	}
}
