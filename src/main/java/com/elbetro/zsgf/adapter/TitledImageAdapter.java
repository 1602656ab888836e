/*
 * Renders LinkEntry items as captioned image tiles for the pic_link header grid. It reuses the
 * same tile layout as ImageAdapter but adds a single-line caption. Recycled tiles keep a
 * TitledImageViewHolder in the tag, and the shared ImageCache loads each prefixed image.
 */
package com.elbetro.zsgf.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.afinal.bitmapfun.util.ImageCache;
import com.elbetro.zsgf.bean.LinkEntry;

import java.util.List;

public final class TitledImageAdapter extends BaseAdapter
{
  LayoutInflater inflater;
  /**
   * Must be non-null, since every bind loads an image through it.
   */
  ImageCache imageLoader;

  List items;

  public TitledImageAdapter(Context paramContext, List paramList, ImageCache imageCache)
  {
    this.items = paramList;
    this.inflater = LayoutInflater.from(paramContext);
    this.imageLoader = imageCache;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt) {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt) {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    TitledImageViewHolder holder = null;
    View convertView=null;
    // Only tiles this adapter inflated come back recycled, so the tag cast holds.
    if (paramView != null){
      holder = (TitledImageViewHolder) paramView.getTag();
      convertView=paramView;
    }
    else
      {
      holder =new TitledImageViewHolder(this);
      convertView = this.inflater.inflate(R.layout.com_image_adpter_item, null);
        holder.title = ((TextView)convertView.
              findViewById(R.id.com_title));
        holder.image = ((ImageView)convertView.
              findViewById(R.id.com_pic));
        convertView.setTag(holder);
      }
    LinkEntry entry = (LinkEntry)this.items.get(paramInt);
    holder.title.setText(entry.getTitle());
    // A single-line caption keeps long titles from growing the tile.
    holder.title.setSingleLine(true);
    holder.title.setBackgroundColor(Color.argb(120, 0, 0, 0));
    // The relative image path is joined to the portal base before loading.
    this.imageLoader.loadImage("http://www.portal.example/palmcity" + entry.getImageUrl(),
          holder.image);

    return convertView;
  }
}
