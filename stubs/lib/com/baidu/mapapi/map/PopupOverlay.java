/*
 * Stand-in for the Baidu map SDK (not the real one): a popup of one or more pictures side by side
 * above a point. Nothing is drawn: only the sizes of the parts are kept, so that a tap on part i
 * reaches the listener as onClickedPopup(i).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {
	private final MapView mapView;
	private final PopupClickListener listener;
	private int[] widths;
	private int height;
	private GeoPoint point;
	private int yOffset;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		showPopup(new Bitmap[] { bitmap }, point, yOffset);
	}

	public void showPopup(Bitmap[] bitmaps, GeoPoint point, int yOffset) {
		widths = new int[bitmaps.length];
		height = 0;
		for (int i = 0; i < bitmaps.length; i++) {
			widths[i] = bitmaps[i] == null ? 0 : bitmaps[i].getWidth();
			height = Math.max(height, bitmaps[i] == null ? 0 : bitmaps[i].getHeight());
		}
		this.point = point;
		this.yOffset = yOffset;
		mapView.showPopup(this);
	}

	public void hidePop() {
		point = null;
		mapView.hidePopup(this);
	}

	public boolean isShowing() {
		return point != null;
	}

	/** The screen box of part index: left, top, right, bottom. */
	public int[] partBounds(int index) {
		int total = 0;
		for (int w : widths) {
			total += w;
		}
		Point p = mapView.toPixels(point);
		int left = p.x - total / 2;
		for (int i = 0; i < index; i++) {
			left += widths[i];
		}
		int bottom = p.y - yOffset;
		return new int[] { left, bottom - height, left + widths[index], bottom };
	}

	boolean tap(float x, float y) {
		if (point == null) {
			return false;
		}
		for (int i = 0; i < widths.length; i++) {
			int[] b = partBounds(i);
			if (x >= b[0] && x < b[2] && y >= b[1] && y < b[3]) {
				if (listener != null) {
					listener.onClickedPopup(i);
				}
				return true;
			}
		}
		return false;
	}
}
