/*
 * Loads images lazily once the wall is scrolled more than three view heights down. Each scroll
 * event moves every column forward by at most one image, downward from bottomIndex or upward from
 * topIndex.
 */
package com.elbetro.zsgf.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.elbetro.zsgf.widget.FlowView;
import com.elbetro.zsgf.widget.OnAutoScrollListener;

final class AlbumScrollListener implements OnAutoScrollListener {

	final AlbumActivity activity;

	AlbumScrollListener(AlbumActivity albumActivity) {
		activity = albumActivity;
	}

	@Override
	// 滚动监听器
	public final void onAutoScroll(int l, int t, int oldl, int oldt) {
		// With no columns, nothing is tracked.
		if (this.activity.columnOffsets.length > 0) {
			this.activity.viewHeight = this.activity.scrollView
					.getMeasuredHeight();// 滚动展示区域高度
			Log.d("AlbumActivity", "scroll_height:" + this.activity.viewHeight);
			if (t > oldt) {
				// 下滚动
				if (t > this.activity.viewHeight * 3) {
					for (int i = 0; i < this.activity.columnCount; i++) {
						LinearLayout ll = activity.columnLayouts.get(i);
						// 得到第i列底部图片下边沿到顶部的距离
						int bottomPos = this.activity.columnOffsets[i]
								.get(Math.min(this.activity.bottomIndex[i] + 1,
										this.activity.columnLength[i]));

						// The index never passes columnLength, so at the last image that same
						// image is checked again.
						if (bottomPos <= t + this.activity.viewHeight * 3) {
							View view = ll.getChildAt(Math.min(
									this.activity.bottomIndex[i] + 1,
									this.activity.columnLength[i]));

							if (view != null) {
								FlowView iv = (FlowView) view
										.findViewById(R.id.news_pic);

								// 如果没有加载
								if (iv.image == null
										&& !TextUtils.isEmpty(iv.getImageUrl()))
									this.activity.imageLoader.loadImage(
											iv.getImageUrl(), iv);
								this.activity.bottomIndex[i] = Math.min(
										this.activity.bottomIndex[i] + 1,
										this.activity.columnLength[i]);
							}
						}
					}
				}
			} else {
				// An unchanged t also takes this upward branch.
				if (t > this.activity.viewHeight * 3) {
					// 上滚动
					for (int i = 0; i < this.activity.columnCount; i++) {
						LinearLayout ll = activity.columnLayouts.get(i);
						// 得到第i列顶部图片上边沿到顶部的距离
						int topPos = this.activity.columnOffsets[i]
								.get(Math.max(this.activity.topIndex[i] - 1, 0));
						// Example going up: t 3000 with height 800 sets a limit of 1400. A
						// topIndex of 4 looks at image 3, and an offset of 1500 loads it and sets
						// topIndex to 3; the index never drops below 0.
						if (topPos >= t - this.activity.viewHeight * 2) {
							View view = ll.getChildAt(Math.max(
									this.activity.topIndex[i] - 1, 0));
							
							FlowView iv = (FlowView) view.findViewById(R.id.news_pic);

							// 如果没有加载
							if (iv.image == null
									&& !TextUtils.isEmpty(iv.getImageUrl()))
								this.activity.imageLoader
										.loadImage(iv.getImageUrl(), iv);
							this.activity.topIndex[i] = Math.max(
									this.activity.topIndex[i] - 1, 0);
						}
					}
				}
			}
		}
	}
}
