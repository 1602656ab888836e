/*
 * Dismisses the PickerPopup when a finger lifts above the top of its pop_layout view. Every touch
 * event is consumed, since onTouch returns true.
 */
package com.elbetro.zsgf.widget;

import android.view.MotionEvent;
import android.view.View;

import com.elbetro.zsgf.activity.R;

/**
 * 点击弹窗按钮区以外的地方时关闭弹窗
 */
final class PopupTouchListener implements View.OnTouchListener {

	final PickerPopup popup;

	PopupTouchListener(PickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		int top = popup.contentView.findViewById(R.id.pop_layout).getTop();
		if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < top)
			popup.dismiss();
		return true;
	}
}
