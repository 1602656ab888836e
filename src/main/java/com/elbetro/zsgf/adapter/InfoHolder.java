/*
 * Caches the picture, title, time and like views of one list row, together with the CommentStore
 * that owns it.
 */
package com.elbetro.zsgf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项的存储
 */
final class InfoHolder {
		final CommentStore owner;
        ImageView picView;
        TextView titleText;
        TextView timeText;
        TextView likeText;

        InfoHolder(CommentStore owner) {
                this.owner = owner;
        }
}
