/*
 * Handles taps on txt_app tiles the same way PicAppClickListener does, asking AppHelper to offer
 * the tapped app for download and install.
 */
package com.elbetro.zsgf.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.elbetro.zsgf.bean.AppEntry;
import com.elbetro.zsgf.util.AppHelper;

import java.util.List;

final class TxtAppClickListener implements AdapterView.OnItemClickListener
{

  private final List apps;
  final ContentListAdapter adapter;
 

  TxtAppClickListener(ContentListAdapter paramContentListAdapter, List paramList)
  {
    this.adapter = paramContentListAdapter;
    this.apps = paramList;
   
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    AppEntry appEntry = (AppEntry)this.apps.get(paramInt);
    String appName = appEntry.getTitle();
    String appUrl = "http://www.portal.example/palmcity"+appEntry.getDownloadUrl();
    // The title plus ".apk" names the file, so "Maps" becomes "Maps.apk".
    String fileName = appEntry.getTitle() + ".apk";
    String desp = appEntry.getDescription();
    System.out.println("downpicapp-->"+appName+fileName+appUrl+desp);
    AppHelper appHelper = new AppHelper();
    appHelper.promptInstall(this.adapter.context, appName, appUrl, fileName, desp);

  }
}
