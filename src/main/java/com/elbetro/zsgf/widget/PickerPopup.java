/*
 * Full-width bottom popup with take-photo, pick-photo and cancel buttons, inflated from
 * album_alert_dialog. The caller's listener handles both photo buttons and must tell them apart by
 * view id, while cancel only dismisses the popup.
 */
package com.elbetro.zsgf.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.elbetro.zsgf.activity.R;

/**
 * 选择菜单弹窗
 * 
 */
public final class PickerPopup extends PopupWindow {

	View contentView;

	private Button pickPhotoButton;
	private Button takePhotoButton;
	private Button cancelButton;

	public PickerPopup(Activity activity, View.OnClickListener listener) {
		super(activity);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.album_alert_dialog, null);

		takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
		pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

		cancelButton.setOnClickListener(new CancelClickListener(this));
		pickPhotoButton.setOnClickListener(listener);
		takePhotoButton.setOnClickListener(listener);
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup is focusable so it takes input, and together with the background drawable set
		// below it can be dismissed by touching outside it.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// 半透明背景
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		
		// Touches on the content view go to PopupTouchListener, which is given this popup.
		contentView.setOnTouchListener(new PopupTouchListener(this));

	}

}
