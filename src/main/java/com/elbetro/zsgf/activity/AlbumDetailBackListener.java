/*
 * Closes the image detail screen when its back control is clicked.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

/* ************************************************************
* 功能描述： 图片详细界面返回事件
* ************************************************************ */
final class AlbumDetailBackListener implements View.OnClickListener {
final AlbumDetailActivity activity;

AlbumDetailBackListener(AlbumDetailActivity albumDetailActivity) {
 activity = albumDetailActivity;
}

@Override
public final void onClick(View view) {
 activity.onBackPressed();
 // Calling finish() after onBackPressed makes sure this click ends the detail activity.
 activity.finish();
}
}
