/*
 * Fetches the image category list in the background through XmlParser.getImageLibraries and turns
 * each AlbumItem into a radio button in the activity's categoryGroup. The list is also stored in
 * activity.categories, and each button's tag holds the item's id, so a checked button can be
 * traced back to its category.
 */
package com.elbetro.zsgf.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RadioButton;
import android.widget.Toast;

import com.elbetro.zsgf.bean.AlbumItem;
import com.elbetro.zsgf.util.XmlParser;

import java.util.List;

/* ************************************************************
 * 功能描述： 加载图片分类，每个分类一个单选按钮（标签为分类编号）
 * ************************************************************ */
final class CategoryLoadTask extends AsyncTask {

	final AlbumSumbitActivity activity;

	CategoryLoadTask(AlbumSumbitActivity albumSumbitActivity) {
		activity = albumSumbitActivity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return XmlParser.getImageLibraries(((String[]) params)[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List list = (List) result;
		// A null list means the fetch failed: categories is left as it was and no buttons are
		// added. An empty list adds no buttons either.
		if (list == null) {
			Toast.makeText(activity, "网络不太给力哦！", Toast.LENGTH_LONG).show();
			return;
		}
		activity.categories = list;
		for (int i = 0; i < list.size(); i++) {
			AlbumItem item = (AlbumItem) list.get(i);
			RadioButton button = new RadioButton(activity);
			button.setText(item.getName());
			button.setTag(item.getId());
			button.setTextColor(Color.WHITE);
			button.setBackgroundResource(R.drawable.radio_btn_category_bg);
			button.setPadding(10, 10, 10, 10);
			activity.categoryGroup.addView(button);
		}
	}
}
