/*
 * Downloads the URL passed to execute into the cache directory under the given name, with a
 * progress dialog shown meanwhile. doInBackground returns the File, or null on any exception.
 * onPostExecute dismisses the dialog and then either shows a toast or starts ACTION_VIEW on the
 * file as a package archive.
 */
package com.elbetro.zsgf.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载应用安装包到缓存目录，完成后打开安装程序
 */
final class AppDownloadTask extends AsyncTask {
	final Context context;
	private final String fileName;
	private ProgressDialog progressDialog;

	AppDownloadTask(Context context, String fileName) {
		this.context = context;
		this.fileName = fileName;
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(context, null, "\u6b63\u5728\u4e0b\u8f7d...");
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// mkdirs creates the cache folder if it is absent and does nothing if it already exists.
		File dir = new File(AppHelper.getCachePath(context));
		dir.mkdirs();
		File file = new File(dir, fileName);
		try {
			URLConnection conn = new URL((String) params[0]).openConnection();
			conn.setConnectTimeout(5000);
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			// The partial file is removed so that a failed download leaves nothing under that
			// name.
			file.delete();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		progressDialog.dismiss();
		if (result == null) {
			Toast.makeText(context, "\u4e0b\u8f7d\u5931\u8d25\uff01", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile((File) result), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start from a context that may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
