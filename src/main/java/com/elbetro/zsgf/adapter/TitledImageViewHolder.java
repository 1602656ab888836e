/*
 * Holds one titled tile's picture and caption views for reuse.
 */
package com.elbetro.zsgf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TitledImageViewHolder {
  ImageView image;
  TextView title;
  final TitledImageAdapter adapter;
  TitledImageViewHolder(TitledImageAdapter adapter) {
    this.adapter = adapter;
  }
}
