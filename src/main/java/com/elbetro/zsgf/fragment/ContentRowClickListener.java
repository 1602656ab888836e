/*
 * Handles taps on the fragment's article list. It maps the list position to an entry in
 * fragment.items and opens that article in WebViewAcivity, passing its full URL, title, id and
 * path, with comments allowed.
 */
package com.elbetro.zsgf.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.activity.WebViewAcivity;
import com.elbetro.zsgf.bean.ContentItem;

/**
 * 点击文章行：打开文章页
 */
final class ContentRowClickListener implements AdapterView.OnItemClickListener {
	final ComMainFragment fragment;

	ContentRowClickListener(ComMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// 有链接/应用网格时第一行是网格
		int index = position - (fragment.groups.isEmpty() ? 0 : 1);
		if (index < 0) {
			return;
		}
		ContentItem item = (ContentItem) fragment.items.get(index);
		fragment.startActivity(new Intent(fragment.getActivity(), WebViewAcivity.class)
				.putExtra("URL", ComMainFragment.fullUrl(item.getUrl())).putExtra("title", item.getTitle())
				.putExtra("id", item.getId()).putExtra("xy", item.getPath()).putExtra("isAllowComment", "y"));
		fragment.getActivity().overridePendingTransition(R.anim.hold_enter, R.anim.fade_out);
	}
}
