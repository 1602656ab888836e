/*
 * Caches a content row's child views in the row's tag, so ContentListAdapter.getView binds
 * recycled rows without repeated findViewById calls.
 */
package com.elbetro.zsgf.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbetro.zsgf.widget.MyTextView;

final class ContentViewHolder {
  ImageView icon;
  MyTextView titleView;
  TextView description;
  TextView commentCount;
  ImageView commentIcon;
  ImageView videoIcon;
  LinearLayout bottomLayout;
  final ContentListAdapter adapter;
  
  ContentViewHolder(ContentListAdapter adapter) {
    this.adapter = adapter;
  }
}
