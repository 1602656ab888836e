/*
 * Intro screen: a ViewPager filled by WelcomePagerAdapter, with a ViewPagerBinder page indicator
 * bound to it.
 */
package com.elbetro.zsgf.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.elbetro.zsgf.adapter.WelcomePagerAdapter;
import com.elbetro.zsgf.widget.ViewPagerBinder;

public class WelcomePageActivity extends FragmentActivity {

	private WelcomePagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private ViewPagerBinder pageIndicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_circles);
		viewPager = ((ViewPager) findViewById(R.id.welcome_circle_pager));
		pageIndicator = ((ViewPagerBinder) findViewById(R.id.welcome_circle_page_indicator));
		pagerAdapter = new WelcomePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The adapter is set before binding, so the indicator is attached to a pager that already
		// has its pages.
		pageIndicator.bindViewPager(viewPager);
	}
}
