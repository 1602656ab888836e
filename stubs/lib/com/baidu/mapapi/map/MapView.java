/*
 * Stand-in for the Baidu map SDK (not the real one). Nothing is drawn: the view keeps a centre, a
 * zoom level and its layers, converts between points and pixels with a plain linear projection,
 * and turns a tap into the tap of the popup, of the topmost layer hit, or of a labelled place of
 * the base map (the stand-in's places, see MKSearch).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	static final int DEFAULT_SIZE = 480;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final List<PopupOverlay> popups = new ArrayList<PopupOverlay>();
	private GeoPoint center = new GeoPoint(0, 0);
	private float zoom = 12;
	private MKMapViewListener listener;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
		if (listener != null) {
			listener.onMapLoadFinish();
		}
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public void refresh() {
		invalidate();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
		popups.clear();
		listener = null;
	}

	void setCenter(GeoPoint point) {
		if (point != null) {
			center = point;
			if (listener != null) {
				listener.onMapMoveFinish();
			}
		}
	}

	void animationFinished() {
		if (listener != null) {
			listener.onMapAnimationFinish();
		}
	}

	float setZoom(float level) {
		zoom = Math.max(3, Math.min(19, level));
		return zoom;
	}

	void showPopup(PopupOverlay popup) {
		if (!popups.contains(popup)) {
			popups.add(popup);
		}
	}

	/** The popup shown on top, or null. */
	public PopupOverlay getShownPopup() {
		return popups.isEmpty() ? null : popups.get(popups.size() - 1);
	}

	void hidePopup(PopupOverlay popup) {
		popups.remove(popup);
	}

	private double degreesPerPixel() {
		return 360d / (256d * Math.pow(2, zoom));
	}

	private int width() {
		return getWidth() > 0 ? getWidth() : DEFAULT_SIZE;
	}

	private int height() {
		return getHeight() > 0 ? getHeight() : DEFAULT_SIZE;
	}

	/** The screen position of a point. */
	public Point toPixels(GeoPoint point) {
		double d = degreesPerPixel();
		return new Point((int) Math.round(width() / 2d + (point.getLongitudeE6() - center.getLongitudeE6()) / 1e6 / d),
				(int) Math.round(height() / 2d - (point.getLatitudeE6() - center.getLatitudeE6()) / 1e6 / d));
	}

	/** Handles a tap at (x, y); true when something on the map took it. */
	boolean tap(float x, float y) {
		for (int i = popups.size() - 1; i >= 0; i--) {
			if (popups.get(i).tap(x, y)) {
				return true;
			}
		}
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i).tap(this, x, y)) {
				return true;
			}
		}
		for (MKPoiInfo place : MKSearch.places()) {
			if (Overlay.near(this, place.pt, x, y)) {
				if (listener != null) {
					listener.onClickMapPoi(new MapPoi(place.name, place.pt));
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			tap(event.getX(), event.getY());
		}
		return true;
	}
}
