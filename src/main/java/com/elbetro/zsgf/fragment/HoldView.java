/*
 * Keeps one VOD list row's title, room and time views for reuse by VodAdapter.
 */
package com.elbetro.zsgf.fragment;

import android.widget.TextView;

class HoldView 
{
	TextView title;
	TextView room;
	TextView time;
	final VodFragment fragment;
	
	HoldView(VodFragment vodFragment) 
	{
		fragment = vodFragment;
	}
}
