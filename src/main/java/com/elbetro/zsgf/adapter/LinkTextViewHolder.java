/*
 * Caches a link cell's text view for reuse.
 */
package com.elbetro.zsgf.adapter;

import com.elbetro.zsgf.widget.MyTextView;

final class LinkTextViewHolder
{
MyTextView textView;
final LinkTextAdapter adapter;

LinkTextViewHolder(LinkTextAdapter adapter){
  this.adapter = adapter;
}
}
