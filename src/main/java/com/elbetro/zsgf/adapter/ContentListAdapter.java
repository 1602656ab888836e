/*
 * Feeds a content list whose rows show a title, a description, a comment count, a video marker and
 * an optional icon, with an optional header row of shortcut tiles at position 0. The header comes
 * from a groups map: the first key found among pic_link, txt_link, pic_app and txt_app, in that
 * order, fills a single-row grid. That grid uses the matching tile adapter and one of the click
 * listener classes in this package. With a header, every content position is shifted down by one
 * when reading items. Content rows reuse a ContentViewHolder kept in the view tag.
 */
package com.elbetro.zsgf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.afinal.bitmapfun.util.ImageCache;
import com.elbetro.zsgf.bean.ContentItem;
import com.elbetro.zsgf.widget.MyGridView;
import com.elbetro.zsgf.widget.MyTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContentListAdapter extends BaseAdapter
{
  private List<ContentItem> items;
  private LayoutInflater inflater;
  /**
   * When null, rows hide their icon instead of loading one.
   */
  private ImageCache imageLoader = null;
  Context context;
  private Map groups = new HashMap();
  /**
   * Either 0 or 1; it is added to getCount and subtracted from content positions.
   */
  private int headerCount = 0;
  
  
  public ContentListAdapter(Context paramContext, List paramList)
  {
    this.context = paramContext;
    this.items = paramList;
    this.inflater = LayoutInflater.from(paramContext);
        // Here groups is still the empty field map, so headerCount stays 0 and this adapter never
        // shows a header.
        if (groups.size()>0)
                        headerCount=1;

        }
  
  public ContentListAdapter(Context paramContext, List paramList, ImageCache imageCache, Map groups)
  {
    this.context = paramContext;
    this.items = paramList;
    this.inflater = LayoutInflater.from(paramContext);
    this.imageLoader = imageCache;
    // The caller's map replaces the default one and must not be null, since size() is called on it
    // next.
    this.groups=groups;
  if(groups.size()>0)
          headerCount=1;      
  }
  
  public final int getCount()
  {
    // For example, 5 items with a header gives 6 rows.
    return items.size() + headerCount;
  }

  public final Object getItem(int paramInt)
  {
    // the header row takes the first position
    return paramInt < headerCount ? null : this.items.get(paramInt - headerCount);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @SuppressWarnings("unchecked")
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

    ContentViewHolder holder = null;
    View convertView=null;

    // Header views inflated below carry no tag, so one handed back for recycling is re-inflated as
    // a content row instead of being cast.
    if ((paramView == null) || (paramView.getTag() == null)) {

      holder = new ContentViewHolder(this);
      convertView = this.inflater.inflate(R.layout.content_list_item, null);
      holder.titleView = ((MyTextView)convertView.findViewById(R.id.content_list_item_titel));
      holder.description = ((TextView)convertView.findViewById(R.id.content_list_item_desp));
      holder.commentCount = ((TextView)convertView.findViewById(R.id.comment_num));
      holder.icon = ((ImageView)convertView.findViewById(R.id.content_list_item_icon));
      holder.commentIcon = ((ImageView)convertView.findViewById(R.id.small_icon_comment));
      holder.videoIcon = ((ImageView)convertView.findViewById(R.id.small_icon_vedio));
      holder.bottomLayout = ((LinearLayout)convertView.findViewById(R.id.content_list_item_bottom_layout));
       convertView.setTag(holder);
    }
    else
    {
      holder = (ContentViewHolder)paramView.getTag();
      convertView=paramView;
    }
    
    // 处理栏目在顶部
    if( (paramInt==0) && (groups.size()!=0) && groups.containsKey("pic_link")) 
    {
      // The header is inflated fresh on every call and replaces convertView; the holder prepared
      // above goes unused for it.
      convertView = inflater.inflate(R.layout.com_gridview, null);    
      final MyGridView gridview = (MyGridView)convertView.findViewById(R.id.com_gridView);
      final List items = (List)groups.get("pic_link");
      // One column per entry keeps all tiles in a single row.
      gridview.setNumColumns(items.size());
      TitledImageAdapter adapt = new TitledImageAdapter(context, items,imageLoader);
      gridview.setAdapter(adapt);
      // The listener gets the same list as the grid, so tapped positions index the same entries.
      gridview.setOnItemClickListener(new ContentItemClickListener(this, items));
    }else if((paramInt==0) && (groups.size()!=0) && groups.containsKey("txt_link")){
      convertView = inflater.inflate(R.layout.com_gridview, null);    
      final MyGridView gridview = (MyGridView)convertView.findViewById(R.id.com_gridView);
      final List items = (List)groups.get("txt_link");
      gridview.setNumColumns(items.size());
      LinkTextAdapter adapt = new LinkTextAdapter(context, items);
      gridview.setAdapter(adapt);
      gridview.setOnItemClickListener(new ContentItemClickListener(this, items));
    }else if( (paramInt==0) && (groups.size()!=0) && groups.containsKey("pic_app"))
    {
      convertView = inflater.inflate(R.layout.com_gridview, null);    
      final MyGridView gridview = (MyGridView)convertView.findViewById(R.id.com_gridView);
      final List items = (List)groups.get("pic_app");
      gridview.setNumColumns(items.size());
      ImageAdapter adapt = new ImageAdapter(context, items,imageLoader);
      gridview.setAdapter(adapt);
      gridview.setOnItemClickListener(new PicAppClickListener(this, items));
    }else if((paramInt==0) && (groups.size()!=0) && groups.containsKey("txt_app")){
      convertView = inflater.inflate(R.layout.com_gridview, null);    
      final MyGridView gridview = (MyGridView)convertView.findViewById(R.id.com_gridView);
      final List items = (List)groups.get("txt_app");
      gridview.setNumColumns(items.size());
      // txt_app entries are rendered with the same image tiles as pic_app; only the click listener
      // differs.
      ImageAdapter adapt = new ImageAdapter(context, items,imageLoader);
      gridview.setAdapter(adapt);
      gridview.setOnItemClickListener(new TxtAppClickListener(this, items));
    }else{
      // the header row takes the first position
      if(headerCount!=0)
        paramInt=paramInt-headerCount;

      ContentItem item = this.items.get(paramInt);
      holder.titleView.setText(item.getTitle());
      holder.description.setText(item.getDescription());
      String comCount = item.getCommentCount();

      // The count must be a decimal integer string, or parseInt throws NumberFormatException; zero
      // or less hides the whole bottom bar.
      if (Integer.parseInt(comCount) > 0) {
        holder.bottomLayout.setVisibility(View.VISIBLE);
        holder.commentCount.setText(comCount);
      } else {
        holder.bottomLayout.setVisibility(View.GONE);
      }
      
      String videoUrl = item.getVideoUrl();
      if ((videoUrl == null) || (videoUrl.equals("")))
      {
        // INVISIBLE keeps the marker's space so row layouts do not shift between rows with and
        // without video.
        holder.videoIcon.setVisibility(View.INVISIBLE);
      }
      else
      {
        holder.videoIcon.setVisibility(View.VISIBLE);
      }
      
      // The loader is fixed per adapter, so a hidden icon never has to be made visible again on a
      // recycled row.
      if(imageLoader == null){
          holder.icon.setVisibility(View.GONE);
      }else{
          // Item image paths are relative and get the portal base prefix.
          imageLoader.loadImage("http://www.portal.example/palmcity" + item.getImageUrl(), holder.icon);
      }
    }
    
    return convertView;
  }
  
}
