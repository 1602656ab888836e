/*
 * Prepares a cache file for a new photo, then starts either the camera or a gallery pick with
 * cropping, both writing to that file's URI.
 */
package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.elbetro.zsgf.util.AppHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

final class AlbumPhotoPickListener implements View.OnClickListener {

	final AlbumDetailActivity activity;

	AlbumPhotoPickListener(AlbumDetailActivity albumDetailActivity) {
		activity = albumDetailActivity;
	}

	@Override
	public final void onClick(View view) {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMddHH"); // 日期时间格式
		// The name has only hour precision, so two clicks within the same hour get the same name
		// and the later one reuses that file.
		activity.fileName = simpledateformat.format(new Date()) + ".jpg";
		File file = new File(AppHelper.getCachePath(activity));
		// The cache directory is created if it is missing, so the camera or the cropper can write
		// into it.
		if (!file.exists())
			file.mkdirs();
		file = new File(file, activity.fileName);
		activity.imageUri = Uri.fromFile(file);
		// Dismisses the popup that AlbumDetailPopupListener stored in pickerPopup; this happens
		// for any view id, even one that starts nothing.
		activity.pickerPopup.dismiss();
		switch (view.getId()) {
		case R.id.btn_take_photo: // 拍照摄影
			Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
			intent2.putExtra("output", activity.imageUri);
			// Request code 2 starts the camera path and code 6 starts the gallery path.
			activity.startActivityForResult(intent2, 2);
			break;
		case R.id.btn_pick_photo: // 相册中选择
			Intent intent3 = new Intent("android.intent.action.GET_CONTENT",
					null);

			// 照片的属性
			intent3.setType("image/*");

			// The crop extras ask for a 1:1 crop at 200 by 200 pixels in JPEG, returned in data
			// and also written to imageUri.
			intent3.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent3.putExtra("aspectX", 1);
			intent3.putExtra("aspectY", 1);
			// outputX outputY 是裁剪图片宽高像素
			intent3.putExtra("outputX", 200);
			intent3.putExtra("outputY", 200);

			intent3.putExtra("scale", true); // 是否保留比例
			intent3.putExtra("return-data", true);// 是否将数据返回给data
			intent3.putExtra("outputFormat",
					android.graphics.Bitmap.CompressFormat.JPEG.toString());
			intent3.putExtra("output", activity.imageUri);
			intent3.putExtra("noFaceDetection", true); // 取消人脸识别功能
			activity.startActivityForResult(intent3, 6);
			break;
		}
	}

}
