/*
 * Switches sections from the left menu by starting a new NewMainActivity for the tapped row and
 * finishing the current one. The row position is used directly as ROOTBEAN_ID, which works because
 * the menu lists sections in the same order as the application's list.
 */
package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 左侧菜单：打开所选版块
 */
final class SectionClickListener implements AdapterView.OnItemClickListener {
	final NewMainActivity activity;

	SectionClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.startActivity(new Intent(activity, NewMainActivity.class).putExtra("ROOTBEAN_ID", position));
		activity.overridePendingTransition(R.anim.hold_enter, R.anim.fade_out);
		// Finishing after starting the replacement leaves one main screen on the back stack
		// instead of adding another.
		activity.finish();
	}
}
