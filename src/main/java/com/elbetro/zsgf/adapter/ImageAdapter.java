/*
 * Renders AppEntry items as image tiles with a caption, for the pic_app and txt_app header grids.
 * Rows are recycled through an ImageViewHolder stored in the tag. Each bind sets the title and
 * asks the shared ImageCache to load the prefixed image URL into the tile.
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
import com.elbetro.zsgf.bean.AppEntry;

import java.util.List;

public final class ImageAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List items;
    /**
     * Must be non-null, since every getView call loads through it.
     */
    ImageCache imageLoader;

    public ImageAdapter(Context context, List paramList, ImageCache imageCache) {
        this.items = paramList;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageCache;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ImageViewHolder holder = null;
        View convertView = null;
        // Any recycled view is one this adapter inflated, so its tag is an ImageViewHolder.
        if (paramView != null) {
            holder = (ImageViewHolder) paramView.getTag();
            convertView = paramView;
        } else {
            holder = new ImageViewHolder(this);
            convertView = this.inflater.inflate(R.layout.com_image_adpter_item, null);
            holder.title = ((TextView) convertView.
                    findViewById(R.id.com_title));
            holder.image = ((ImageView) convertView.
                    findViewById(R.id.com_pic));
            convertView.setTag(holder);
        }
        AppEntry appEntry = (AppEntry) this.items.get(paramInt);
        holder.title.setText(appEntry.getTitle());
        // Alpha 120 of 255 gives the caption a translucent black band over the image.
        holder.title.setBackgroundColor(Color.argb(120, 0, 0, 0));
        // The entry's relative image path gets the portal base prefix.
        this.imageLoader.loadImage("http://www.portal.example/palmcity" + appEntry.getImageUrl(),
                holder.image);
        return convertView;
    }
}
