/*
 * One class serves three route buttons; the mode given to the constructor picks driving, transit
 * or walking. Each click starts at myPoint() and ends at the typed place name, and the results
 * arrive through the activity's search listener.
 */
package com.elbetro.zsgf.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.search.MKPlanNode;

/* ************************************************************
 * 功能描述： 从我的位置到终点的驾车、公交、步行路线
 * ************************************************************ */
final class MapRouteListener implements View.OnClickListener {
	/**
	 * Mode values for the three buttons; any value other than TRANSIT or WALKING takes the driving
	 * branch.
	 */
	static final int DRIVING = 0, TRANSIT = 1, WALKING = 2;
	final MapActivity activity;
	final int mode;

	MapRouteListener(MapActivity a, int mode) {
		activity = a;
		this.mode = mode;
	}

	@Override
	public final void onClick(View view) {
		String end = ((EditText) activity.findViewById(R.id.endPoint_et)).getText().toString().trim();
		// A blank end point shows a toast and starts no search.
		if (end.equals("")) {
			Toast.makeText(activity, "请输入终点！", Toast.LENGTH_SHORT).show();
			return;
		}
		MKPlanNode startNode = new MKPlanNode();
		startNode.pt = activity.myPoint();
		MKPlanNode endNode = new MKPlanNode();
		endNode.name = end;
		// Transit search needs a city. Without myCity the click starts a reverse geocode and asks
		// the user to try again, so that click searches nothing.
		if (mode == TRANSIT) {
			if (activity.myCity == null) {
				// 公交路线需要城市：先查我的位置的地址
				activity.prepareRouteSearch();
				Toast.makeText(activity, "正在获取所在城市，请稍后再试！", Toast.LENGTH_SHORT).show();
				return;
			}
			activity.searchEngine.transitSearch(activity.myCity, startNode, endNode);
		} else if (mode == WALKING) {
			activity.searchEngine.walkingSearch(activity.myCity, startNode, activity.myCity, endNode);
		} else {
			activity.searchEngine.drivingSearch(activity.myCity, startNode, activity.myCity, endNode);
		}
	}
}
