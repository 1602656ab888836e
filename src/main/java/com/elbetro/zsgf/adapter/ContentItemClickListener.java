/*
 * Handles taps on the header grid of link entries by opening a web view screen for the tapped
 * link. The LinkEntry at the tapped position supplies the title and the URL, and the first
 * advertisement, if any, supplies the ad extras. Relative paths get the portal base prefix. The
 * owning ContentListAdapter supplies the context used to start the activity.
 */
package com.elbetro.zsgf.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.activity.WebViewAcivity;
import com.elbetro.zsgf.bean.Advertisement;
import com.elbetro.zsgf.bean.LinkEntry;

import java.util.ArrayList;
import java.util.List;

final class ContentItemClickListener implements AdapterView.OnItemClickListener
{
  /**
   * Its context must be an Activity, because the transition call below casts it.
   */
  final ContentListAdapter adapter;
  private final List links;

  ContentItemClickListener(ContentListAdapter adapter, List paramList)
  {
    this.adapter = adapter;
    this.links = paramList;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    LinkEntry linkEntry = (LinkEntry)this.links.get(paramInt);
    String title = linkEntry.getTitle();
    // Empty defaults keep the AD_ extras present even when the entry has no ads.
    String adTitle="";
    String adImage="";
    String adUrl="";
    ArrayList ads = linkEntry.getAds();
    // Only the first advertisement is used; its image and link paths get the portal base prefix.
    if((ads != null) && (ads.size()>0)){
      adTitle= ((Advertisement)ads.get(0)).getTitle();
      adImage="http://www.portal.example/palmcity"+((Advertisement)ads.get(0)).getImageUrl();
      adUrl=  "http://www.portal.example/palmcity"+((Advertisement)ads.get(0)).getUrl();      
    }
    
    String url = linkEntry.getUrl();
    // A null or empty url yields "" and is left unprefixed. For example, "/a/b" gets the base
    // prefix, while an absolute URL passes unchanged.
    CharSequence prefixChar=url == null || url.length() == 0 ? "" : url.subSequence(0, 1);//链接地址是否带了斜杠
    if (prefixChar.equals("/")){
        url="http://www.portal.example/palmcity"+url;
    }

    // Any exception from starting the activity or from the Activity cast is printed and the tap is
    // ignored.
    try
    {
      // isAllowComment is always "n" for these links.
      adapter.context.startActivity(new Intent(adapter.context,WebViewAcivity.getInstance().getClass()).putExtra("AD_TITLE",adTitle).putExtra("AD_IMAGE", adImage).putExtra("AD_URL", adUrl).putExtra("URL", url).putExtra("title", title).putExtra("isAllowComment", "n"));

      ((Activity)adapter.context).overridePendingTransition(R.anim.hold_enter, R.anim.fade_out);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
