/*
 * Shows one guide image per page, picked from PICTURES by an index carried in the fragment
 * arguments. Only the last page reveals an enter button, which is wired to EnterClickListener.
 * Callers build a page with new WelcomeFragment(i).newInstance() so that the index lands in the
 * bundle.
 */
package com.elbetro.zsgf.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.elbetro.zsgf.activity.R;

/**
 * 引导页：每页一张引导图，最后一页可进入应用
 */
public final class WelcomeFragment extends Fragment {
	private static final int[] PICTURES = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3,
			R.drawable.guide_4 };
	private int index;

	public WelcomeFragment() {
	}

	public WelcomeFragment(int index) {
		this.index = index;
	}

	public final WelcomeFragment newInstance() {
		Bundle args = new Bundle();
		args.putInt("index", index);
		setArguments(args);
		return this;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The index is read from the arguments rather than the field, so a page recreated through
		// the no-arg constructor still knows its position. getArguments() is null unless
		// newInstance() ran.
		index = getArguments().getInt("index");
		View view = inflater.inflate(R.layout.welcome_page, container, false);
		((ImageView) view.findViewById(R.id.welcome_page_image)).setImageResource(PICTURES[index]);
		Button enter = (Button) view.findViewById(R.id.welcome_page_enter);
		// With four pictures, only index 3 shows the button.
		if (index == PICTURES.length - 1) {
			enter.setVisibility(View.VISIBLE);
			enter.setOnClickListener(new EnterClickListener(this));
		}
		return view;
	}
}
