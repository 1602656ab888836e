/*
 * Map overlay of POI search results. On a tap it shows a three-image popup at the tapped point and
 * copies the POI's name into the activity's end-point field. Tapping a POI that has catering
 * details also starts a detail search on the shared MKSearch. Popup clicks go to PopupTapHandler,
 * which reads the pop and activity fields kept here.
 */
package com.elbetro.zsgf.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;
import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.util.AppHelper;

import java.io.IOException;

public final class NearbyPoiOverlay extends PoiOverlay {

	PopupOverlay pop;
	MapView mapView;
	MKSearch mSearch;
	Activity activity;

	public NearbyPoiOverlay(Activity activity, MapView mapView, MKSearch mSearch) {
		super(activity, mapView);
		this.mSearch = mSearch;
		this.mapView = mapView;
		this.activity = activity;
	}

	@Override
	protected boolean onTap(int i) {
		super.onTap(i);

		MKPoiInfo info = getPoi(i);
		// The detail search starts only for POIs with catering details; every other tap still
		// shows the popup.
		if (info.hasCaterDetails) {
			mSearch.poiDetailSearch(info.uid);
			System.out.println("@@##--" + info.uid);
			System.out.println("@@##--" + info.city);
			System.out.println("@@##--" + info.address);
			System.out.println("@@##--" + info.name);
			System.out.println("@@##--" + info.phoneNum);
			System.out.println("@@##--" + info.postCode);
			System.out.println("@@##--" + info.ePoiType);
			System.out.println("@@##--" + info.pt.toString());
		}

		// A new PopupOverlay is built on every tap and is kept in pop so that PopupTapHandler can
		// hide it.
		pop = new PopupOverlay(mapView, new PopupTapHandler(this));

		View view = LayoutInflater.from(activity).inflate(R.layout.popup_view, null);
		Bitmap[] bmps = new Bitmap[3];
		try {
			bmps[0] = BitmapFactory.decodeStream(activity.getAssets().open("marker1.png"));
			bmps[2] = BitmapFactory.decodeStream(activity.getAssets().open("marker3.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		TextView textView = (TextView) view.findViewById(R.id.marker2);
		textView.setText(info.name);
		((EditText) activity.findViewById(R.id.endPoint_et)).setText(info.name);
		// The middle image is the name TextView drawn to a bitmap, so the popup shows the POI name
		// between the two marker images.
		bmps[1] = AppHelper.captureView(textView);
		// The last argument is an offset passed to the map library for placing the popup relative
		// to info.pt.
		pop.showPopup(bmps, info.pt, 32);// 设置pop位置

		if (!bmps[0].isRecycled()) {
			bmps[0].recycle();
			System.gc();
		}
		if (!bmps[1].isRecycled()) {
			bmps[1].recycle();
			System.gc();
		}
		if (!bmps[2].isRecycled()) {
			bmps[2].recycle();
			System.gc();
		}
		return true;
	}
}
