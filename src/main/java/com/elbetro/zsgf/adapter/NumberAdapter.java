/*
 * Adapts a list of KeyValue items for an AdapterView, showing each item's name and number in a
 * num_list_item row. Rows are recycled: a holder stored as the view's tag gives the two TextViews
 * without searching again.
 */
package com.elbetro.zsgf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.bean.KeyValue;

import java.util.List;

public final class NumberAdapter extends BaseAdapter {

	private List items;
	private LayoutInflater inflater;
	
	
	public NumberAdapter(Context context, List items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id is just the position.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		NumItemHolder holder;
		// A new row is inflated and its holder stored as the tag. A recycled convertView reuses
		// that tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.num_list_item, null);
			holder = new NumItemHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.num_item_name);
			holder.numView = (TextView) convertView
					.findViewById(R.id.num_item_num);
			convertView.setTag(holder);

		} else {
			holder = (NumItemHolder) convertView.getTag();
		}
		// Every element must be a KeyValue, otherwise the cast throws ClassCastException.
		KeyValue nv = (KeyValue) items.get(position);
		holder.nameView.setText(nv.getName());
		holder.numView.setText(nv.getNumber());

		return convertView;
	}

}
