/*
 * Prepares a JPEG target file in the app cache directory, then starts either the camera or a
 * cropping image picker, depending on which popup button was tapped. The file URI is stored on the
 * activity in cameraUri so its result handling can find the image.
 */
package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.elbetro.zsgf.util.AppHelper;

final class AlbumPickListener implements View.OnClickListener {

	final AlbumActivity activity;

	AlbumPickListener(AlbumActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The name has ten digits, down to the hour, plus ".jpg", so two taps within the same hour
		// reuse one name and the newer image replaces the older one.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHH");
		activity.fileName = String.valueOf(dateFormat
				.format(new Date())) + ".jpg";
		String imageDir = AppHelper.getCachePath(activity);
		File file = new File(imageDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		String imageName = activity.fileName;
		File image = new File(file, imageName);
		// This is set before the switch, so the shared URI is updated even when the tapped view
		// matches neither button.
		activity.cameraUri = Uri.fromFile(image);
		// The popup is closed for every tap before any picker is launched.
		activity.popup.dismiss();
		switch (view.getId()) {
		case R.id.btn_take_photo:
			// 相机拍摄得意图
			Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 启动得Activity返回一个uri
			intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
			// The activity tells the two flows apart by these request codes: 2 for the camera and
			// 6 for the picker.
			activity.startActivityForResult(intentCapture, 2);
			break;
		case R.id.btn_pick_photo:// 选择本磁盘照片的意图
			// 选择本地照片对应的意图
			Intent intentPick = new Intent(Intent.ACTION_GET_CONTENT,
					null);

			intentPick.setType("image/*");
			// These extras ask a crop-capable picker for a 1:1 crop scaled to 200x200. Because of
			// return-data, the bitmap also comes back in the result, besides the EXTRA_OUTPUT
			// file.
			intentPick.putExtra("crop", "true");

			intentPick.putExtra("aspectX", 1);
			intentPick.putExtra("aspectY", 1);

			intentPick.putExtra("outputX", 200);
			intentPick.putExtra("outputY", 200);

			intentPick.putExtra("scale", true);

			intentPick.putExtra("return-data", true);
			intentPick.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());

			intentPick.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);

			intentPick.putExtra("noFaceDetection", true);

			activity.startActivityForResult(intentPick, 6);

			break;
		default:
			break;
		}
	}

}
