/*
 * Downloads the detail image in the background behind a cancelable progress dialog, then widens it
 * to the screen width and shows it, or shows a placeholder when the download returns null.
 */
package com.elbetro.zsgf.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.elbetro.zsgf.util.AppHelper;

/* ************************************************************
* 功能描述： 详情图片加载
* ************************************************************ */
final class AlbumDetailImageTask extends AsyncTask {
final AlbumDetailActivity activity;

AlbumDetailImageTask(AlbumDetailActivity albumDetailActivity) {
 activity = albumDetailActivity;
}

@Override
protected final Object doInBackground(Object... params) {
 // Only the first URL is used, and the result is whatever AppHelper.downloadBitmap returns, null
 // included.
 return AppHelper.downloadBitmap(((String[]) params)[0]);
}

@Override
protected final void onPostExecute(Object result) {
 Bitmap bitmap = (Bitmap) result;
 activity.loadingDialog.dismiss();
 if (bitmap != null) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int windowWidth = activity.getWindowManager().getDefaultDisplay()
						.getWidth();
		// The image is only ever scaled up. A 360-pixel image on a 1080-pixel window gives 3.0,
		// while a 1440-pixel one gives 0.75, which is clamped to 1.0 and left unscaled.
		float scaleWidth = (float) windowWidth / width;
		if(scaleWidth<=1){
			scaleWidth = 1.0f;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleWidth); // 长和宽放大缩小的比例
		// Using the same factor on both axes keeps the aspect ratio.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		activity.imageView.setImageBitmap(bitmap);
} else {
		activity.imageView.setImageResource(R.drawable.empty_photo);
}
 }

@Override
protected final void onPreExecute() {
 activity.loadingDialog = new ProgressDialog(activity);
 activity.loadingDialog.setMessage("正在加载...");
 // The back key cancels the dialog, but a touch outside it does not.
 activity.loadingDialog.setCancelable(true);
 activity.loadingDialog.setCanceledOnTouchOutside(false);
 activity.loadingDialog
   .setOnCancelListener(new AlbumDetailCancelListener(this));
 activity.loadingDialog.show();
}
}
