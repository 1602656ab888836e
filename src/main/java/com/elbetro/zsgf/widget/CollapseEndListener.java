/*
 * Finishes one child's collapse in a RadialMenu. When the reverse translate ends, it moves the
 * child's layout position back by the offset that the expand step added, and then hides the child.
 * RadialMenu.collapse creates one listener per child, passing the same unsigned offsets, and the
 * owner's xSign and ySign give the direction.
 */
package com.elbetro.zsgf.widget;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 关闭动画监听器
 *
 */
final class CollapseEndListener implements Animation.AnimationListener {

	private final LinearLayout child;
	private final double offsetX;
	private final double offsetY;
    final RadialMenu owner;
	CollapseEndListener(RadialMenu owner, LinearLayout child, double offsetX, double offsetY) {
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
		// Subtracting the signed offset undoes ExpandEndListener: for example, left 73, xSign -1
		// and offsetX 127.3 give (int)(73 + 127.3) = 200.
		params.leftMargin = (int) (preLeft - owner.xSign * offsetX);
		params.topMargin = (int) (preTop - owner.ySign * offsetY);
		child.setLayoutParams(params);

		child.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
