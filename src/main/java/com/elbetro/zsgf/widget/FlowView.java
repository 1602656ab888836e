/*
 * Shows one image tile in a waterfall layout and remembers its bitmap, image path, ImageItem,
 * category and column. A click opens AlbumDetailActivity with the path, the item's author, id,
 * time, path and title, and the category as extras.
 */
package com.elbetro.zsgf.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.elbetro.zsgf.activity.AlbumDetailActivity;
import com.elbetro.zsgf.bean.ImageItem;

/**
 * 瀑布流中的一张图片，点击打开图片详情
 */
public class FlowView extends ImageView implements View.OnClickListener {
	public Bitmap image;// 已显示的图片，未加载时为 null
	private String imagePath;
	private ImageItem imageItem;
	private String categoryName;
	private int columnIndex;

	public FlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * Returns the value given to setImagePath.
	 */
	public String getImageUrl() {
		return imagePath;
	}

	public void setImageItem(ImageItem imageItem) {
		this.imageItem = imageItem;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// image is updated on every setImageBitmap call, including one with null.
		image = bm;
		super.setImageBitmap(bm);
	}

	@Override
	public void onClick(View view) {
		// imageItem must be set before any click, since its getters are called here.
		getContext().startActivity(new Intent(getContext(), AlbumDetailActivity.class)
				.putExtra("image_url", imagePath)
				.putExtra("image_author", imageItem.getAuthor())
				.putExtra("image_id", imageItem.getId())
				.putExtra("image_date", imageItem.getTime())
				.putExtra("image_location", imageItem.getPath())
				.putExtra("image_desp", imageItem.getTitle())
				.putExtra("image_cur_category", categoryName));
	}
}
