/*
 * Caches an album row's text view for reuse.
 */
package com.elbetro.zsgf.adapter;

import com.elbetro.zsgf.widget.MyTextView;

final class TextViewHolder {
  MyTextView textView;
  final AlbumChoiceAdapter adapter;

  TextViewHolder(AlbumChoiceAdapter adapter) {
    this.adapter = adapter;
  }
}
