/*
 * Feeds the owning VodFragment's casePlans list into list rows, reading the fragment field on
 * every call so rows appended by the fragment appear after notifyDataSetChanged. getView recycles
 * rows through a HoldView stored in each row's tag and fills it with the plan's case name, room
 * name and start time.
 */
package com.elbetro.zsgf.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.bean.CasePlan;

class VodAdapter extends BaseAdapter
{
	final VodFragment fragment;

	VodAdapter(VodFragment vodFragment)
	{
		fragment = vodFragment;
	}

	@Override
	public int getCount()
	{
		return fragment.casePlans.size();
	}

	@Override
	public Object getItem(int position)
	{
		return fragment.casePlans.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Row ids are simply positions in casePlans.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		HoldView holdView = null;
		// A row is inflated and its views cached in a new HoldView only when the list offers no
		// recycled view; otherwise the holder from the earlier inflation is taken from the tag.
		if (view == null)
		{
			holdView = new HoldView(fragment);
			view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.vod_list_item, null);

			holdView.title = (TextView) view.findViewById(R.id.title_tv);
			holdView.room = (TextView) view.findViewById(R.id.room_tv);
			holdView.time = (TextView) view.findViewById(R.id.time_tv);
			view.setTag(holdView);
		} else
		{
			holdView = (HoldView) view.getTag();
		}
		// Each element is cast to CasePlan, so casePlans must hold only CasePlan objects.
		holdView.title.setText(((CasePlan) (fragment.casePlans.get(position))).getCaseName());
		holdView.room.setText(((CasePlan) (fragment.casePlans.get(position))).getRoomName());
		holdView.time.setText(((CasePlan) (fragment.casePlans.get(position))).getStartTime());
		return view;
	}
}
