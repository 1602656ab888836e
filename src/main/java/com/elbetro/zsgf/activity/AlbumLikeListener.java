/*
 * Sends a like for the shown image when the saved account data is complete; otherwise it sends the
 * user to the login screen.
 */
package com.elbetro.zsgf.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elbetro.zsgf.util.Md5Util;

/* ************************************************************
 * 功能描述： 点赞事件
 * ************************************************************ */
final class AlbumLikeListener implements View.OnClickListener {

	final AlbumDetailActivity activity;

	AlbumLikeListener(AlbumDetailActivity albumDetailActivity) {
		activity = albumDetailActivity;
	}

	@Override
	public final void onClick(View view) {
		// All three values come from the "zshyaccount" preferences with "" as the default, so a
		// missing key reads as empty.
		activity.location = activity
				.getSharedPreferences("zshyaccount", Context.MODE_PRIVATE)
				.getString("loction_info", "");
		activity.userName = activity.getSharedPreferences("zshyaccount", Context.MODE_PRIVATE)
				.getString("cur_name", "");
		activity.serverBack = activity.getSharedPreferences("zshyaccount", Context.MODE_PRIVATE)
				.getString("server_back", "");
		System.out.println("--address--" + activity.location);
		System.out.println("--name--" + activity.userName);
		System.out.println("--serverBack--" + activity.serverBack);
		// Any empty value blocks the like. Otherwise AlbumLikeTask gets four strings in this
		// order: the like endpoint, the image id, the MD5 hex of a fixed prefix joined with that
		// id, and the stored server_back value.
		if (activity.userName == null || activity.userName.equals("")
				|| activity.location == null || activity.location.equals("")
				|| activity.serverBack == null
				|| activity.serverBack.equals("")) {
			Toast.makeText(activity, "请先登录账户再上传图片！", Toast.LENGTH_LONG).show();
			// Login opens with a "from" extra of "ablumfragment" and the hold_enter and fade_out
			// transition.
			activity.startActivity(new Intent(activity, LoginActivity.class)
					.putExtra("from", "ablumfragment"));
			activity.overridePendingTransition(R.anim.hold_enter,
					R.anim.fade_out);
		} else {
			(new AlbumLikeTask(activity)).execute(new String[] {
					"http://www.portal.example/palmcity/like.action",
					activity.imageId,
					Md5Util.md5Hex("SIGN_SALT_PLACEHOLDER" + activity.imageId),
					activity.serverBack });
		}
	}
}
