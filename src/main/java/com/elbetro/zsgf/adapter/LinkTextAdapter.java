/*
 * Shows the titles of LinkEntry items as text cells for the txt_link header grid. Rows recycle
 * through a LinkTextViewHolder kept in the view tag, so only new cells are inflated.
 */
package com.elbetro.zsgf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.bean.LinkEntry;
import com.elbetro.zsgf.widget.MyTextView;

import java.util.List;

public final class LinkTextAdapter
  extends BaseAdapter
{
  List links;
  LayoutInflater inflater;
  Context context;
  
  public LinkTextAdapter(Context paramContext, List paramList)
  {
    this.context = paramContext;
    this.links = paramList;
    this.inflater = LayoutInflater.from(paramContext);
  }
  
  public final int getCount() {
    return this.links.size();
  }
  
  public final Object getItem(int paramInt) {
    return this.links.get(paramInt);
  }
  
  public final long getItemId(int paramInt) {
    return paramInt;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    LinkTextViewHolder holder = null;
    View convertView=null;
    // A non-null view is a cell this adapter inflated earlier, so its tag holds the
    // LinkTextViewHolder.
    if (paramView != null)
    {
      holder = (LinkTextViewHolder)paramView.getTag();
      convertView = paramView;
    }
    else
    {
      holder = new LinkTextViewHolder(this);
      
      convertView = this.inflater.inflate(R.layout.com_text_adpter_item, null);
      holder.textView = ((MyTextView)convertView.
        findViewById(R.id.com_text_adpter_item_tv));
      convertView.setTag(holder);
    }
    
      // Only the title is shown; taps are handled by the grid's ContentItemClickListener.
      LinkEntry linkEntry = (LinkEntry)this.links.get(paramInt);
      holder.textView.setText(linkEntry.getTitle());
    

    return convertView;
  }
}
