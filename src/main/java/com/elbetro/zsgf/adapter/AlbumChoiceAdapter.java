/*
 * Shows album names as centred text rows in a list or grid, styling every row the same way from a
 * flag fixed at construction. getView reuses recycled rows through a TextViewHolder kept in the
 * view tag, so only new rows inflate the layout and look up the text view. It reads the name from
 * each AlbumItem in the list, both for display and for getItem.
 */
package com.elbetro.zsgf.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.bean.AlbumItem;
import com.elbetro.zsgf.widget.MyTextView;

import java.util.List;

public final class AlbumChoiceAdapter extends BaseAdapter {
    private List items;
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's lifetime, so every row takes the same styling branch in getView.
     */
    private boolean selected=false;

    public AlbumChoiceAdapter(Context context, List paramList, boolean paramBoolean) {
        this.items = paramList;
        this.inflater = LayoutInflater.from(context);
        this.selected=paramBoolean;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        // Returns the album name string rather than the AlbumItem, so callers of getItem receive
        // text.
        return ((AlbumItem) this.items.get(paramInt)).getName();
    }

    @Override
    public final long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        TextViewHolder holder = null;
        View convertView = null;
        // A recycled row already carries its TextViewHolder in the tag, so the inflate and
        // findViewById work is skipped.
        if (paramView != null) {
            holder = (TextViewHolder) paramView.getTag();
            convertView = paramView;
        } else {
            holder = new TextViewHolder(this);
            convertView = this.inflater.inflate(R.layout.com_text_adpter_item, null);
            holder.textView = ((MyTextView) convertView.
                    findViewById(R.id.com_text_adpter_item_tv));
            convertView.setTag(holder);
        }
        holder.textView.setText(((AlbumItem) this.items.get(paramInt)).getName());
        // Padding, size and gravity are reapplied on every bind, so recycled and new rows look
        // identical.
        holder.textView.setPadding(10, 10, 10, 10);
        holder.textView.setTextSize(14.0F);
        holder.textView.setGravity(Gravity.CENTER);
        // Because selected never changes, the background set here never has to be cleared on
        // recycled rows.
        if(selected){
            holder.textView.setTextColor(Color.WHITE);
            holder.textView.setBackgroundResource(R.drawable.radio_btn_category_bg);
        }else{
            holder.textView.setTextColor(Color.parseColor("#64C5E9"));
        }
        
        return convertView;
    }
}
