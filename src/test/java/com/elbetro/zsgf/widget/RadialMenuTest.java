/*
 * Checks that RadialMenu.expand shows three hidden children and moves them along an arc, and that
 * collapse hides them and returns them to the origin. The test drives each child's animation to
 * its end by hand and then drains the main looper, so that position changes made at the end of the
 * animations are in place before the asserts.
 */
package com.elbetro.zsgf.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RadialMenuTest {

	/** Runs each child's animation to its end, so its end listener moves it. */
	private static void finish(RelativeLayout container) {
		for (int i = 0; i < container.getChildCount(); i++) {
			android.view.animation.Animation anim = container.getChildAt(i).getAnimation();
			// The call at time 0 starts the animation; the call at 10000 ms is far past the 100 ms
			// duration, so the animation ends and its end listener runs.
			anim.getTransformation(0, new Transformation());
			anim.getTransformation(10000, new Transformation());
		}
		// Runs anything posted to the main looper in the meantime.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void expandSpreadsChildrenOverTheArcAndCollapseHidesThem() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		RelativeLayout container = new RelativeLayout(activity);
		for (int i = 0; i < 3; i++) {
			LinearLayout child = new LinearLayout(activity);
			child.setVisibility(View.GONE);
			container.addView(child);
		}
		activity.setContentView(container);
		RadialMenu menu = new RadialMenu(container, RadialMenu.MODE_FIVE);

		menu.expand(100);
		finish(container);
		// These margins fit a radius of 180 at 0°, 45° and 90°: 180·cos 45° ≈ 127.3, giving 127.
		int[][] expected = { { 180, 0 }, { 127, 127 }, { 0, 180 } };
		for (int i = 0; i < 3; i++) {
			View child = container.getChildAt(i);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) child.getLayoutParams();
			assertEquals(View.VISIBLE, child.getVisibility());
			assertEquals(expected[i][0], params.leftMargin);
			assertEquals(expected[i][1], params.topMargin);
		}

		// After collapsing, every child must be GONE again with both margins back at 0.
		menu.collapse(100);
		finish(container);
		for (int i = 0; i < 3; i++) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getChildAt(i).getLayoutParams();
			assertEquals(View.GONE, container.getChildAt(i).getVisibility());
			assertEquals(0, params.leftMargin);
			assertEquals(0, params.topMargin);
		}
	}
}
