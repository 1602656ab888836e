package com.elbetro.zsgf.widget;

import android.support.v4.view.ViewPager;

/**
 * Also implements ViewPager.OnPageChangeListener, so it receives its callbacks once it is bound to a ViewPager.
 */
public interface ViewPagerBinder extends ViewPager.OnPageChangeListener {
	public void bindViewPager(ViewPager viewPager);
}
