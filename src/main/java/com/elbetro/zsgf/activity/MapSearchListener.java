/*
 * Turns every result from the map search engine into overlays or toasts on MapActivity. Driving,
 * walking and transit results share one pattern: with error code 0 and a non-null result, all
 * overlays are replaced by one built from the first plan, the map redraws, zooms to fit it and
 * pans to the route start; otherwise a fixed toast is shown. POI results become a NearbyPoiOverlay
 * and address results set myCity.
 */
package com.elbetro.zsgf.activity;

import android.widget.Toast;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.elbetro.zsgf.widget.NearbyPoiOverlay;


/**
 * MKSearch 是搜索控制器
 */
final class MapSearchListener implements MKSearchListener {
    final MapActivity activity;

    MapSearchListener(MapActivity activity) {
        this.activity = activity;
    }

    /**
     * A nonzero error code or null info is ignored, leaving myCity unchanged.
     */
    public final void onGetAddrResult(MKAddrInfo mkaddrinfo, int error) {
        if(error != 0 || mkaddrinfo == null)
            return;
        // Stores the city from the address result on the activity and echoes it in a toast.
        activity.myCity = mkaddrinfo.addressComponents.city;
        Toast.makeText(activity, activity.myCity, Toast.LENGTH_LONG).show();
    }

    /**
     * Bus line, share-URL and suggestion results are received but not acted on.
     */
    public final void onGetBusDetailResult(MKBusLineResult mkbuslineresult, int i) {}

    public final void onGetDrivingRouteResult(MKDrivingRouteResult mkdrivingrouteresult, int error) {
        if(error == 0 && mkdrivingrouteresult != null) {
            RouteOverlay routeoverlay = new RouteOverlay(activity, activity.mapView);
            // Only the first route of the first plan is drawn; any alternatives are ignored.
            routeoverlay.setData(mkdrivingrouteresult.getPlan(0).getRoute(0));
            // Clearing first leaves this route as the only overlay, dropping whatever was drawn
            // before.
            activity.mapView.getOverlays().clear();
            activity.mapView.getOverlays().add(routeoverlay);
            activity.mapView.refresh();
            // The overlay's latitude and longitude extents are in microdegrees, so the whole route
            // fits on screen before the map recentres on the start node.
            activity.mapView.getController().zoomToSpan(routeoverlay.getLatSpanE6(), routeoverlay.getLonSpanE6());
            activity.mapView.getController().animateTo(mkdrivingrouteresult.getStart().pt);
        } else {
            Toast.makeText(activity, "\u62B1\u6B49\uFF0C\u672A\u627E\u5230\u7ED3\u679C", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the error code is checked: zero gives a success toast, anything else the not-found
     * toast; the first argument is not read.
     */
    public final void onGetPoiDetailSearchResult(int i, int error) {
        if(error != 0)
            Toast.makeText(activity, "\u62B1\u6B49\uFF0C\u672A\u627E\u5230\u7ED3\u679C", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(activity, "\u6210\u529F\uFF0C\u67E5\u770B\u8BE6\u60C5\u9875\u9762", Toast.LENGTH_SHORT).show();
    }

    public final void onGetPoiResult(MKPoiResult mkpoiresult, int i, int error) {
        if(error != 0 || mkpoiresult == null) {
            Toast.makeText(activity, "\u62B1\u6B49\uFF0C\u672A\u627E\u5230\u7ED3\u679C", Toast.LENGTH_LONG).show();
            return;
        }
        System.out.println("===num--" + mkpoiresult.getCurrentNumPois());
        // POIs on the current result page replace all overlays with one NearbyPoiOverlay, which
        // also receives the search engine.
        if(mkpoiresult.getCurrentNumPois() > 0) {
            NearbyPoiOverlay poioverlay = new NearbyPoiOverlay(activity, activity.mapView, activity.searchEngine);
            poioverlay.setData(mkpoiresult.getAllPoi());
            activity.mapView.getOverlays().clear();
            activity.mapView.getOverlays().add(poioverlay);
            activity.mapView.refresh();
            return;
        }
        // With no POIs but a nonempty city list, each city name is appended with a trailing comma
        // between a fixed prefix and suffix, e.g. cities A and B give prefix, "A,B,", suffix; no
        // POIs and no cities shows nothing.
        if(mkpoiresult.getCityListNum() > 0) {
            String cities = "\u5728";
            for(int k = 0; k < mkpoiresult.getCityListNum(); k++)
                cities = cities + mkpoiresult.getCityListInfo(k).city + ",";
            Toast.makeText(activity, cities + "\u627E\u5230\u7ED3\u679C", Toast.LENGTH_LONG).show();
        }
    }

    public final void onGetShareUrlResult(MKShareUrlResult mkshareurlresult, int i, int j) {}

    public final void onGetSuggestionResult(MKSuggestionResult mksuggestionresult, int i) {}

    public final void onGetTransitRouteResult(MKTransitRouteResult mktransitrouteresult, int error) {
        if(error == 0 && mktransitrouteresult != null) {
            TransitOverlay transitoverlay = new TransitOverlay(activity, activity.mapView);
            // Transit overlays take the whole first plan, whereas the driving and walking handlers
            // take its first route.
            transitoverlay.setData(mktransitrouteresult.getPlan(0));
            activity.mapView.getOverlays().clear();
            activity.mapView.getOverlays().add(transitoverlay);
            activity.mapView.refresh();
            activity.mapView.getController().zoomToSpan(transitoverlay.getLatSpanE6(), transitoverlay.getLonSpanE6());
            activity.mapView.getController().animateTo(mktransitrouteresult.getStart().pt);
        } else {
            Toast.makeText(activity, "\u62B1\u6B49\uFF0C\u672A\u627E\u5230\u7ED3\u679C", Toast.LENGTH_SHORT).show();
        }
    }

    public final void onGetWalkingRouteResult(MKWalkingRouteResult mkwalkingrouteresult, int error) {
        if(error == 0 && mkwalkingrouteresult != null) {
            RouteOverlay routeoverlay = new RouteOverlay(activity, activity.mapView);
            routeoverlay.setData(mkwalkingrouteresult.getPlan(0).getRoute(0));
            activity.mapView.getOverlays().clear();
            activity.mapView.getOverlays().add(routeoverlay);
            activity.mapView.refresh();
            activity.mapView.getController().zoomToSpan(routeoverlay.getLatSpanE6(), routeoverlay.getLonSpanE6());
            activity.mapView.getController().animateTo(mkwalkingrouteresult.getStart().pt);
        } else {
            Toast.makeText(activity, "\u62B1\u6B49\uFF0C\u672A\u627E\u5230\u7ED3\u679C", Toast.LENGTH_SHORT).show();
        }
    }
}
