/*
 * Hosts a scroll view under a header TextView that starts at zero height, and reads each touch
 * gesture in dispatchTouchEvent before passing it on. While the scroll view is at its top, the
 * header grows by half of the finger's drag. Letting go past the header height calls the refresh
 * listener and keeps the header open in state 4 until finishLoading or stopRefresh closes it.
 * Letting go anywhere else calls the bottom listener when the end of the content is in view. The
 * scrollView field is read on every move and up event, so it must be set from outside before
 * touches arrive.
 */
package com.elbetro.zsgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：包住瀑布流的滚动视图，顶部下拉超过头部松开时刷新，在底部松开时加载更多。
 * state：0 空闲/下拉中，1 松开即刷新，4 正在刷新
 */
public class TryRefreshableView extends LinearLayout {
	/**
	 * Assigned from outside this class; its first child is treated as the content whose height the
	 * bottom check compares against.
	 */
	public TryPullToRefreshScrollView scrollView;
	public int state = 0;
	private final TextView header;
	private final int headerHeight;
	private float downY;
	private OnDownRefreshListener refreshListener;
	private OnBottomListener bottomListener;

	public TryRefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60 dp in pixels, used both as the pull threshold and as the open header height; for
		// example, density 2 gives 120 px.
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		// Zero height keeps the header hidden until a pull resizes it through setHeader.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setOnRefreshListener(OnDownRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnBottomListener(OnBottomListener listener) {
		bottomListener = listener;
	}

	/** 数据加载完成：收起正在刷新的头部 */
	public void finishLoading() {
		// Closes the header only while a refresh is running, so a pull still in progress (state 0
		// or 1) is left alone.
		if (state == 4)
			stopRefresh();
	}

	/** 停止刷新，收起头部 */
	public void stopRefresh() {
		state = 0;
		setHeader(0, "");
	}

	private void setHeader(int height, String text) {
		header.getLayoutParams().height = height;
		header.setText(text);
		header.requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each pull distance is measured from this press point.
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Pulls only take effect at the very top of the scroll view and never while a refresh
			// is showing.
			if (state != 4 && scrollView.getScrollY() == 0) {
				// Half the drag, with an upward drag clamped to 0: a press at y 10 and a move to y
				// 400 give (390)/2 = 195, so state becomes 1 whenever 195 is above headerHeight.
				int pull = Math.max(0, (int) (event.getY() - downY) / 2);
				state = pull > headerHeight ? 1 : 0;
				setHeader(pull, state == 1 ? "松开立即刷新" : "下拉可以刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (state == 1) {
				if (refreshListener != null)
					refreshListener.onDownRefresh();
				// The listener runs before state becomes 4, so a stopRefresh that the listener
				// calls synchronously would be overwritten here; closing must come after this
				// returns.
				state = 4;
				setHeader(headerHeight, "正在刷新...");
			} else {
				// State 0 closes a partial pull; state 4 falls through with its header still open.
				if (state == 0)
					setHeader(0, "");
				View content = scrollView.getChildAt(0);
				// Content end is in view once scrollY plus the visible height reaches the child's
				// height, e.g. 1400 + 600 >= 2000.
				if (bottomListener != null && content != null
						&& scrollView.getScrollY() + scrollView.getHeight() >= content.getHeight())
					bottomListener.onBottom();
			}
			break;
		default:
			break;
		}
		// Every event is still passed to the children, so the scroll view keeps scrolling during
		// pulls.
		return super.dispatchTouchEvent(event);
	}
}
