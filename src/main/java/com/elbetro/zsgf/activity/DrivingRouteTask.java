package com.elbetro.zsgf.activity;

import android.os.AsyncTask;

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.platform.comapi.basestruct.GeoPoint;

final class DrivingRouteTask extends AsyncTask {
    final MapActivity activity;

    DrivingRouteTask(MapActivity mapactivity)
    {
        activity = mapactivity;
    }

    private static Void pause()
    {
        try
        {
            Thread.sleep(3000L);
        }
        catch(InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
        }
        return null;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return pause();
    }

    protected final void onPostExecute(Object obj)
    {
        activity.prepareRouteSearch();
        MKPlanNode mkplannode = new MKPlanNode();
        mkplannode.pt = new GeoPoint((int)(activity.locationData.latitude * 1000000D), (int)(activity.locationData.longitude * 1000000D));
        MKPlanNode mkplannode1 = new MKPlanNode();
        String as[] = activity.getIntent().getStringExtra("xy").split(",");
        mkplannode1.pt = new GeoPoint((int)(Float.parseFloat(as[1]) * 1000000D), (int)(Float.parseFloat(as[0]) * 1000000D));
        activity.mapView.getOverlays().clear();
        activity.searchEngine.drivingSearch(null, mkplannode, null, mkplannode1);
    }
}
