/*
 * One listener for the title-bar buttons and the right-menu items of NewMainActivity, chosen by
 * view id. The two title buttons toggle the sliding menus; the menu items open a screen with the
 * shared transition, switch the skin, or clear the cache.
 */
package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elbetro.zsgf.push.PushMsgListActivity;
import com.elbetro.zsgf.push.PushSetActivity;
import com.elbetro.zsgf.util.AppHelper;
import com.elbetro.zsgf.util.FileUtils;

import java.io.File;

/**
 * 标题栏按钮和右侧菜单项
 */
final class MenuClickListener implements View.OnClickListener {
	final NewMainActivity activity;

	MenuClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_left_btn:
			activity.slidingMenu.toggle();
			return;
		case R.id.main_right_btn:
			activity.slidingMenu.toggleRight();
			return;
		case R.id.menu_album:
			open(AlbumActivity.class);
			break;
		case R.id.menu_login:
			open(LoginActivity.class);
			break;
		case R.id.menu_feedback:
			open(FeedBackActivity.class);
			break;
		case R.id.menu_push_msg:
			open(PushMsgListActivity.class);
			break;
		case R.id.menu_push_set:
			open(PushSetActivity.class);
			break;
		case R.id.menu_skin:
			// 切换日间/夜间模式，重新打开主界面以使用新主题
			activity.skinManager.toggleSkin();
			// Restarting with the same intent keeps the ROOTBEAN_ID extra, so the same section
			// reopens, and NewBaseActivity applies the new theme in onCreate.
			activity.startActivity(activity.getIntent());
			activity.finish();
			break;
		case R.id.menu_clear_cache:
			// The size is measured before deleting so the toast can report how much was freed; a
			// missing path, or one that is not a directory, reports 0.
			String path = AppHelper.getCachePath(activity);
			FileUtils fileUtils = new FileUtils();
			long size = new File(path).isDirectory() ? fileUtils.getSize(new File(path)) : 0;
			fileUtils.delete(path);
			// Integer division: 2047 bytes are shown as 1 KB.
			Toast.makeText(activity, "\u5df2\u6e05\u9664\u7f13\u5b58" + size / 1024 + "KB", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens target with no extras, using the same enter and exit animations as the other screens
	 * opened here.
	 */
	private void open(Class target) {
		activity.startActivity(new Intent(activity, target));
		activity.overridePendingTransition(R.anim.hold_enter, R.anim.fade_out);
	}
}
