/*
 * Holds one image tile's picture and caption views for reuse.
 */
package com.elbetro.zsgf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageViewHolder {
  ImageView image;
  TextView title;
  final ImageAdapter adapter;

  ImageViewHolder(ImageAdapter adapter) {
    this.adapter = adapter;
  }
}
