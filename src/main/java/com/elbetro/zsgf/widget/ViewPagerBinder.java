package com.elbetro.zsgf.widget;

import android.support.v4.view.ViewPager;
import android.support.v4.view.bl;

/**
 * Also implements bl, so it receives its callbacks once it is bound to a ViewPager.
 */
public interface ViewPagerBinder extends bl {
	public void bindViewPager(ViewPager viewPager);
}
