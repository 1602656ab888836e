/*
 * Fans a container's children out along an arc and pulls them back, with one translate animation
 * per child. The mode sets the sweep and the x/y signs. Expand and collapse place each child on a
 * circle of fixed radius, and the end listeners move the margins so that the position outlasts the
 * animation. Call expand before collapse, because collapse undoes expand's shift.
 */
package com.elbetro.zsgf.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * 环形菜单工具类
 * 
 */
public final class RadialMenu {

	/**
	 * Counted once in the constructor and used for the angle step, while the loops and delays use
	 * the live child count.
	 */
	private final int childCount;
	private ViewGroup container;
	private int mode;
	private double sweepAngle = 180;
	public final int radius = 180;
	byte xSign = 1;
	byte ySign = 1;

	public static Animation createRotateAnimation(float fromDegrees, float toDegrees, int durationMillis) {
		RotateAnimation anim = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		anim.setDuration(durationMillis);
		anim.setFillAfter(true);
		return anim;
	}

	public RadialMenu(ViewGroup container, int mode) {
		this.mode = mode;
		this.container = container;
		childCount = this.container.getChildCount();

		// Any other mode value keeps the defaults: a 180-degree sweep with both signs at +1.
		if (mode == MODE_ONE) {
			sweepAngle = 90;
			xSign = -1;
			ySign = -1;
		} else if (mode == MODE_TWO) {
			sweepAngle = 180;
			xSign = -1;
			ySign = -1;
		} else if (mode == MODE_THREE) {
			sweepAngle = 90;
			xSign = 1;
			ySign = -1;
		} else if (mode == MODE_FOUR) {
			sweepAngle = 180;
			xSign = 1;
			ySign = -1;
		} else if (mode == MODE_FIVE) {
			sweepAngle = 90;
			xSign = 1;
			ySign = 1;
		} else if (mode == MODE_SIX) {
			sweepAngle = 180;
			xSign = -1;
			ySign = 1;
		} else if (mode == MODE_SEVEN) {
			sweepAngle = 90;
			xSign = -1;
			ySign = 1;
		} else if (mode == MODE_EIGHT) {
			sweepAngle = 180;
			xSign = -1;
			ySign = -1;
		}

	}

	public void expand(int durationMillis) {
		for (int index = 0; index < container.getChildCount(); ++index) {
			final LinearLayout child = (LinearLayout) container.getChildAt(index);
			// Angle step between children: for example, 3 children and a 90-degree sweep give 45,
			// so child 1 moves about 127.3 px on each axis and child 2 moves 0 on x and 180 on y.
			double degrees = sweepAngle / (childCount - 1);
			double tx = 0;
			double ty = 0;

			// These two modes swap sine and cosine, so the first child moves the full radius along
			// y instead of x.
			if (mode == MODE_FOUR || mode == MODE_EIGHT) {
				ty = radius * Math.cos(degrees * index * Math.PI / 180);
				tx = radius * Math.sin(degrees * index * Math.PI / 180);
			} else {
				tx = radius * Math.cos(degrees * index * Math.PI / 180);
				ty = radius * Math.sin(degrees * index * Math.PI / 180);
			}

			child.setVisibility(View.VISIBLE);
			Animation anim = new TranslateAnimation(0, (float) (xSign * tx), 0, (float) (ySign * ty));
			anim.setFillEnabled(true);
			anim.setDuration(durationMillis);
			// Stagger of at most 100 ms in total: with 3 children the delays are 0, 50 and 100. A
			// single child makes this integer division throw ArithmeticException.
			anim.setStartOffset((index * 100) / (container.getChildCount() - 1));
			anim.setInterpolator(new OvershootInterpolator(2F));
			child.startAnimation(anim);

			anim.setAnimationListener(new ExpandEndListener(this, child, tx, ty));

		}
	}

	public void collapse(int durationMillis) {
		for (int index = 0; index < container.getChildCount(); ++index) {
			final LinearLayout child = (LinearLayout) container.getChildAt(index);
			double degrees = sweepAngle / (childCount - 1);
			double tx = 0;
			double ty = 0;

			if (mode == MODE_FOUR || mode == MODE_EIGHT) {
				tx = radius * Math.sin(degrees * index * Math.PI / 180);
				ty = radius * Math.cos(degrees * index * Math.PI / 180);
			} else {
				ty = radius * Math.sin(degrees * index * Math.PI / 180);
				tx = radius * Math.cos(degrees * index * Math.PI / 180);
			}

			// Negated offsets carry the child back from its shifted margin position to where it
			// started.
			Animation anim = new TranslateAnimation(0, -(float) (xSign * tx), 0, -(float) (ySign * ty));
			anim.setDuration(durationMillis);
			// Reversed stagger, so the last child leaves first: with 3 children the delays are
			// 150, 100 and 50.
			anim.setStartOffset((container.getChildCount() - index) * 100 / (container.getChildCount() - 1));
			anim.setInterpolator(new AnticipateInterpolator(2F));
			child.startAnimation(anim);

			anim.setAnimationListener(new CollapseEndListener(this, child, tx, ty));

		}
	}

	public static byte MODE_ONE = 0x01;
	public static byte MODE_TWO = 0x02;
	public static byte MODE_THREE = 0x03;
	public static byte MODE_FOUR = 0x04;
	public static byte MODE_FIVE = 0x05;
	public static byte MODE_SIX = 0x06;
	public static byte MODE_SEVEN = 0x07;
	public static byte MODE_EIGHT = 0x08;
}
