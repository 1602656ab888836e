/*
 * Makes one child's expand translation last in a RadialMenu. The animation is not set to fill
 * after, so when it ends this listener shifts the child's margins by the same signed offset.
 * RadialMenu.expand creates one listener per child, and the owner's xSign and ySign give the
 * direction.
 */
package com.elbetro.zsgf.widget;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 *
 * 打开动画监听器
 *
 */
final class ExpandEndListener implements Animation.AnimationListener {

	private final LinearLayout child;
	private final double offsetX;
	private final double offsetY;
    final RadialMenu owner;
	ExpandEndListener(RadialMenu owner, LinearLayout child, double offsetX, double offsetY) {
		this.owner = owner;
		this.child = child;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		int preLeft = child.getLeft();
		int preTop = child.getTop();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Fresh WRAP_CONTENT RelativeLayout params replace the old ones, so the child is expected
		// to sit in a RelativeLayout: for example, left 200, xSign -1 and offsetX 127.3 give
		// (int)72.7 = 72.
		params.leftMargin = (int) (preLeft + owner.xSign * offsetX);
		params.topMargin = (int) (preTop + owner.ySign * offsetY);
		child.setLayoutParams(params);

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
