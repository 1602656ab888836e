/*
 * Shows a paged list of case plans fetched as JSON from a REST endpoint, with a footer row that
 * appends the next page when clicked. onCreateView builds the progress dialog and list, then
 * starts a background task for page 0 whose result sets TotalPageCount, the casePlans list and the
 * VodAdapter. Each footer click increments PageNum and runs a second task whose result is appended
 * to casePlans. Both tasks share PageNum, the dialog and the adapter, so the footer loads nothing
 * until the first load has set TotalPageCount. Tapping a row opens VodDetailActivity with that
 * plan's fields as extras.
 */
package com.elbetro.zsgf.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.activity.VodDetailActivity;
import com.elbetro.zsgf.bean.CasePlan;
import com.elbetro.zsgf.bean.PageResult;
import com.elbetro.zsgf.util.JsonPageParser;

import java.io.IOException;
import java.util.List;

public class VodFragment extends ComMainFragment 
{
	ListView listView;
	/**
	 * Raw list set by the first page load and then extended in place by the footer; it stays null
	 * until that load succeeds.
	 */
	List casePlans = null;
	ProgressDialog progressDialog = null;
	VodAdapter vodAdapter = null;
	PageResult message = null;
	

	/**
	 * Zero-based page index sent in the request URL; reset to 0 every time the view is created.
	 */
	int PageNum = 0; //页数
	/**
	 * Set only from the first page's result; while it is 0 or 1 the footer never loads more.
	 */
	int TotalPageCount = 0; //总页数
	int PageSize = 10; //每页显示记录数
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("加载中...");
		PageNum = 0;
		final View vodList = inflater.inflate(R.layout.vod_list, null);
		listView = (ListView) vodList.findViewById(R.id.vod_list);
		
		//加载更多按钮
		final View footer = LayoutInflater.from(getActivity()).inflate(R.layout.vod_detail_gridview_item, null);  
		TextView moreBtn = (TextView) footer.findViewById(R.id.vod_detail_gridview_item_tv);
		moreBtn.setText("点击加载更多");
		moreBtn.setHeight(120);
		moreBtn.setGravity(Gravity.CENTER);
		listView.addFooterView(footer);
		footer.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Loads another page only while the server reported more than one page and the next
				// page (pages run from 0) is below TotalPageCount; otherwise the footer just shows a toast.
				if((TotalPageCount<=1)||(PageNum+1>=TotalPageCount))
				{
					listView.setFooterDividersEnabled(false);
					Toast.makeText(getActivity(), "暂无数据！", Toast.LENGTH_LONG).show();
				}else{
					// Example: with TotalPageCount 3, clicks load page 1 and then page 2, after
					// which PageNum+1 equals 3 and further clicks only show the toast. The index
					// is bumped before the task starts, so doInBackground reads the new value.
					PageNum = PageNum + 1;
					new AsyncTask<Void, Void, PageResult>(){

				        @Override
				        protected void onPreExecute() {
				        	progressDialog.show();
				        }
				 
				        @Override
				        protected PageResult doInBackground(Void... params) {
				        	String url = "http://203.0.113.10:9191/cpub/restapi/v1/case/vod/beforeDays/3000/"+PageNum+"/10";
				        	PageResult message = null;
			        		try {
				        		message = JsonPageParser.fetchPageResult(url);
							} catch (IOException e) {
								e.printStackTrace();
							}
				        	return message;
				        }	
				        @Override
				        protected void onPostExecute(PageResult msg) {
				        	// Skips all UI work once the fragment is detached, since getActivity
				        	// then returns null.
				        	if (getActivity() == null) {
				        		return;
				        	}
				        	progressDialog.dismiss();
				        	if(msg==null)
				        	{
				        		listView.setFooterDividersEnabled(false);
				        		Toast.makeText(getActivity(), "暂无数据！", Toast.LENGTH_LONG).show();
				        	}else{
				        		// Appends in place to the list the adapter reads, then notifies it
				        		// so the new rows show below the existing ones.
				        		casePlans.addAll(msg.getCasePlans());
				        		vodAdapter.notifyDataSetChanged();
				        	}
				        }
					}.execute();
				}
			}});
		
		// Initial load of page PageNum, which is 0 here; unlike the footer task, it records the
		// page count and creates the adapter.
		new AsyncTask<Void, Void, PageResult>(){

	        @Override
	        protected void onPreExecute() {
	        	progressDialog.show();
	        }
	 
	        @Override
	        protected PageResult doInBackground(Void... params) {
	        	String url = "http://203.0.113.10:9191/cpub/restapi/v1/case/vod/beforeDays/3000/"+PageNum+"/10";
	        	PageResult message = null;
        		try {
	        		message = JsonPageParser.fetchPageResult(url);
				} catch (IOException e) {
					e.printStackTrace();
				}
	        	return message;
	        }

	        @Override
	        protected void onPostExecute(PageResult msg) {
	        	if (getActivity() == null) {
	        		return;
	        	}
	        	progressDialog.dismiss();
	        	if(msg==null)
	        	{
	        		listView.setFooterDividersEnabled(false);
	        		Toast.makeText(getActivity(), "暂无数据！", Toast.LENGTH_LONG).show();
	        	}else{
	        		TotalPageCount = msg.getTotalPageCount();
	        		// Replaces the list reference before the adapter is built, because VodAdapter
	        		// reads casePlans through the fragment on every call.
	        		casePlans = msg.getCasePlans();
	        		vodAdapter = new VodAdapter(VodFragment.this);
	        		listView.setAdapter(vodAdapter);
	        	}
	        }
	}.execute();
		
		listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener(){
			/**
			 * position：Item的索引位置，从0开始 id：Item的索引值，从0开始
			 */
				@Override
				public void onItemClick(AdapterView adpView, View view,
						int position, long id)
				{
					// The footer sits at the position just past the last plan, so positions at or
					// beyond casePlans.size() are ignored.
					if (position >= casePlans.size()) {
						return;
					}
					CasePlan casePlan = (CasePlan)casePlans.get(position);
					// Passes the plan's case name, room name, start time and VOD access URL to
					// VodDetailActivity as intent extras.
					startActivity(new Intent(getActivity(), VodDetailActivity.class).putExtra("CaseName", casePlan.getCaseName()).putExtra("RoomName", casePlan.getRoomName()).putExtra("StartTime", casePlan.getStartTime()).putExtra("VodAccessUrl", casePlan.getVodAccessUrl()));
				}});
		
		return vodList;
	}
}
