package com.elbetro.zsgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 下拉刷新的try滚动视图
 */
public class TryPullToRefreshScrollView extends ScrollView {
	/**
	 * This listener is called on every scroll change. It must be set before the view scrolls,
	 * because onScrollChanged calls it without a null check.
	 */
	private OnAutoScrollListener autoScrollListener;

	/**
	 * 构造函数
	 * @param context 上下文
	 * @param attrs 属性集合
	 * @param defStyle 默认样式
	 */
	public TryPullToRefreshScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 构造函数
	 * @param context 上下文
	 * @param attrs 属性集合
	 */
	public TryPullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public TryPullToRefreshScrollView(Context context) {
		super(context);
	}

	/**
	 * 设置自动滚动监听器
	 * @param autoScrollListener 自动滚动监听器
	 */
	public final void setAutoScrollListener(OnAutoScrollListener autoScrollListener) {
		this.autoScrollListener = autoScrollListener;
	}

	/**
	 * 计算垂直滚动偏移量
	 * @return 垂直滚动偏移量
	 */
	@Override
	public int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}

	/**
	 * 计算垂直滚动范围
	 * @return 垂直滚动范围
	 */
	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	/**
	 * 滚动变化处理
	 * @param l 左侧滚动距离
	 * @param t 顶部滚动距离
	 * @param oldl 旧左侧滚动距离
	 * @param oldt 旧顶部滚动距离
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The parent's scroll handling runs first, then the same left, top, old-left and old-top
		// values are passed straight to the listener.
		autoScrollListener.onAutoScroll(l, t, oldl, oldt);
	}

}
