/*
 * Checks an album upload on click and, when everything is present, starts the background
 * submission. It first reads the account name, member id and location from the private
 * "zshyaccount" preferences and opens the login screen if any of them is empty. It then copies the
 * trimmed description and the checked category's tag into the activity. Image, description and
 * category are checked in that order, and a toast is shown for the first one missing. Only when
 * all of them pass is the token computed and AlbumSubmitTask started.
 */
package com.elbetro.zsgf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.elbetro.zsgf.util.Md5Util;

/* ************************************************************
 * 功能描述： 上传图片：先检查登录、图片、描述和分类
 * ************************************************************ */
final class UploadClickListener implements View.OnClickListener {

	final AlbumSumbitActivity activity;

	UploadClickListener(AlbumSumbitActivity albumSumbitActivity) {
		activity = albumSumbitActivity;
	}

	@Override
	public final void onClick(View view) {
		SharedPreferences preferences = activity.getSharedPreferences("zshyaccount", Context.MODE_PRIVATE);
		String location = preferences.getString("loction_info", "");
		activity.author = preferences.getString("cur_name", "");
		activity.memberId = preferences.getString("server_back", "");
		if (activity.author.equals("") || location.equals("")
				|| activity.memberId.equals("")) {
			Toast.makeText(activity, "请先登录账户再上传图片！", Toast.LENGTH_LONG).show();
			activity.startActivity(new Intent(activity, LoginActivity.class)
					.putExtra("from", "ablumfragment"));
			return;
		}
		activity.outline = activity.descriptionEdit.getText().toString().trim();
		View checked = activity.categoryGroup.findViewById(activity.categoryGroup
				.getCheckedRadioButtonId());
		// getCheckedRadioButtonId returns -1 when nothing is checked, so findViewById yields null
		// and dirId stays null, which the category check catches.
		activity.dirId = checked == null ? null : (String) checked.getTag();
		if (activity.imagePath == null) {
			Toast.makeText(activity, "请先拍照或选择图片！", Toast.LENGTH_LONG).show();
		} else if (activity.outline.equals("")) {
			Toast.makeText(activity, "请填写图片描述！", Toast.LENGTH_LONG).show();
		} else if (activity.dirId == null) {
			Toast.makeText(activity, "请选择图片分类！", Toast.LENGTH_LONG).show();
		} else {
			activity.token = Md5Util.md5Hex("SIGN_SALT_PLACEHOLDER" + activity.memberId);
			// Arguments are positional (URL, category, author, description, location, image path,
			// token, member id), so reordering them changes what each value means to the task.
			new AlbumSubmitTask(activity).execute(new String[] {
					"http://www.portal.example/palmcity/upload.action", activity.dirId,
					activity.author, activity.outline, location, activity.imagePath,
					activity.token, activity.memberId });
		}
	}
}
