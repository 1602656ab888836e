/*
 * Waits three seconds off the main thread, then asks the map's search engine for a driving route
 * from the device's last stored position to a destination taken from the launching intent. The
 * start point is read from locationData only after the delay, so it uses whatever fix
 * MapLocationListener has stored by then; the route itself arrives later through
 * MapSearchListener.
 */
package com.elbetro.zsgf.activity;

import android.os.AsyncTask;

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.platform.comapi.basestruct.GeoPoint;

final class DrivingRouteTask extends AsyncTask {
    final MapActivity activity;

    DrivingRouteTask(MapActivity activity)
    {
        this.activity = activity;
    }

    private static Void pause()
    {
        try
        {
            Thread.sleep(3000L);
        }
        catch(InterruptedException e)
        {
            // An interrupted sleep is only logged, so the route search still runs, just sooner.
            e.printStackTrace();
        }
        return null;
    }

    protected final Object doInBackground(Object... params)
    {
        return pause();
    }

    protected final void onPostExecute(Object result)
    {
        activity.prepareRouteSearch();
        MKPlanNode start = new MKPlanNode();
        // Degrees are scaled to the integer microdegrees GeoPoint takes, e.g. 39.915 becomes
        // 39915000; the cast drops any remaining fraction.
        start.pt = new GeoPoint((int)(activity.locationData.latitude * 1000000D), (int)(activity.locationData.longitude * 1000000D));
        MKPlanNode end = new MKPlanNode();
        String[] xy = activity.getIntent().getStringExtra("xy").split(",");
        // The "xy" extra is read as "longitude,latitude": element 1 feeds latitude and element 0
        // longitude, and a missing extra or fewer than two parts throws here.
        end.pt = new GeoPoint((int)(Float.parseFloat(xy[1]) * 1000000D), (int)(Float.parseFloat(xy[0]) * 1000000D));
        activity.mapView.getOverlays().clear();
        activity.searchEngine.drivingSearch(null, start, null, end);
    }
}
