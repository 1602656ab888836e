/*
 * Drives a ViewPager whose pages are the views of a list of fragments, and tracks which page is
 * current so fragments can be paused and resumed on swipe. Constructing the adapter wires it in as
 * both the pager's adapter and its page-change listener. Pages are instantiated by adding the
 * fragment to the FragmentManager without a container and then attaching its view to the pager.
 * destroyItem only detaches that view, so a later instantiate reattaches the same view. The
 * selected position is reported to a PositionListener before the pause and resume calls.
 */
package com.elbetro.zsgf.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elbetro.zsgf.fragment.ComMainFragment;
import com.elbetro.zsgf.fragment.PositionListener;

import java.io.Serializable;
import java.util.List;

public final class ComMainPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener,Serializable {
    private List fragments;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private PositionListener positionListener;
    /**
     * Starts at 0 because the pager first shows page 0; onPageSelected pauses the fragment at this
     * index.
     */
    private int currentPosition=0;
    
    public ComMainPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List fragments
            ,PositionListener listener) {
        super();
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        // Registering here means callers need no further setup on the pager once the adapter
        // exists.
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
        this.positionListener=listener;
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) fragments.get(position);
        // The fragment is added with no container, tagged by its simple class name, and
        // executePendingTransactions runs the add now so its view can exist before it is read
        // below.
        if (!fragment.isAdded()) { // 如果fragment还没有added
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        // A view that already has a parent is not added again, since ViewGroup.addView rejects a
        // child that has a parent.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView()); // 为viewpager增加布局
        }
        // The fragment's view itself serves as the page key, which is why isViewFromObject
        // compares by identity.
        return fragment.getView();
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Every list entry must be a ComMainFragment here and in onPageSelected and getPageTitle,
        // or the cast fails.
        ComMainFragment fragment = (ComMainFragment) fragments.get(position);
        // The fragment stays added, so re-instantiating this page skips the transaction and only
        // reattaches the view.
        container.removeView(fragment.getView());
    }

    public final boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }

    public final int getCount() {
        return fragments.size();
    }

    /**
     * Swiping from page 0 to page 1 calls onPause on fragment 0, onResume on fragment 1 if it is
     * added, then records 1. If the new position equals the current one, the same fragment is
     * paused and then resumed.
     */
    public final void onPageSelected(int position) {
        // 得到当前栏目
        positionListener.onPositionChanged(position) ;
        ComMainFragment lastFragment = (ComMainFragment) fragments.get(currentPosition);
        lastFragment.onPause();
        if (((ComMainFragment) fragments.get(position)).isAdded()) {
            ComMainFragment curFragment=((ComMainFragment) fragments.get(position));
            curFragment.onResume();
        }
        currentPosition=position;
    }

    /**
     * Left empty; only page selection matters to this adapter.
     */
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageScrollStateChanged(int position) {
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The tab title comes from the fragment's own name.
        ComMainFragment fragment = (ComMainFragment) fragments.get(position);
        return fragment.getName();
    }
}
