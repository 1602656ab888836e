/*
 * Supplies a fixed four-page pager, in which each requested position gets a new fragment from
 * WelcomeFragment(i).newInstance().
 */
package com.elbetro.zsgf.adapter;

import android.support.v4.app.Fragment;

import com.elbetro.zsgf.fragment.WelcomeFragment;

public final class WelcomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		private int pageCount = 4;

		public WelcomePagerAdapter(android.support.v4.app.FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int i) {
			return new WelcomeFragment(i).newInstance();
		}

		public final int getCount() {
			return pageCount;
		}
	}
