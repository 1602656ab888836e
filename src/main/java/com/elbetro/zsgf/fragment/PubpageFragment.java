/*
 * Lists cases five per page and lets a "load more" footer append later pages. When the view is
 * created, an AsyncTask fetches page 0 off the UI thread. It stores TotalPageCount, fills
 * casePlans and attaches a VodAdapter. Each footer click raises PageNum, fetches that page the
 * same way, appends its rows to casePlans and calls notifyDataSetChanged on va. PageNum,
 * TotalPageCount, casePlans and va are shared by the two tasks, the footer and the item listener.
 * The footer's load branch only opens after the first fetch has set TotalPageCount, and by then
 * casePlans and va exist.
 */
package com.elbetro.zsgf.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.activity.VideoViewBuffer;
import com.elbetro.zsgf.bean.CasePlan;
import com.elbetro.zsgf.bean.PageResult;
import com.elbetro.zsgf.util.JsonPageParser;

import java.io.IOException;
import java.util.List;

public class PubpageFragment extends ComMainFragment {

    ListView listView;

    PageResult message = null;
    List<CasePlan> casePlans = null;
    ProgressDialog pd = null;
    VodAdapter va = null;
    /**
     * Index of the last page requested; reset to 0 for each new view and raised by one per footer
     * fetch.
     */
    int PageNum = 0;
    /**
     * Stays 0 until the first fetch succeeds, which keeps the footer's load branch closed before
     * casePlans and va are set.
     */
    int TotalPageCount = 0;
    int PageSize = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        pd = new ProgressDialog(getActivity());
        pd.setMessage("加载中...");
        // The field outlives the view, so a re-created view starts again from page 0 instead of
        // continuing after the old last page.
        PageNum = 0;

        View v = inflater.inflate(R.layout.vod_list, null);
        listView = (ListView) v.findViewById(R.id.vod_list);
        // The footer borrows a grid item layout only for its text view, which is then relabelled,
        // sized and centred.
        View footerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.vod_detail_gridview_item, null);
        TextView moreTextview = (TextView) footerView
                .findViewById(R.id.vod_detail_gridview_item_tv);
        //更新listview的footerview的mtextView
        moreTextview.setText("点击加载更多");
        moreTextview.setHeight(120);
        moreTextview.setGravity(Gravity.CENTER);
        //给listview添加footerview
        listView.addFooterView(footerView);

        // A footer click that reaches the list's item-click listener (a key press) gets the
        // footer's position, one past the last item in casePlans.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pages run from 0 to TotalPageCount - 1 and PageNum is raised before the request,
                // so the first click asks for page 1; the click after the last page only toasts.
                if (TotalPageCount > 1
                        && PageNum + 1 < TotalPageCount) {
                    // Raised on the UI thread before the task starts, so doInBackground builds its
                    // path with the new page index.
                    PageNum = PageNum + 1;
                    new AsyncTask<Void, Void, PageResult>() {

                        @Override
                        protected void onPreExecute() {
                            pd.show();
                        }

                        @Override
                        protected PageResult doInBackground(Void... params) {
                            PageResult pageResult = null;
                            try {
                                // Same path as the first load; the trailing 5 matches PageSize.
                                pageResult = JsonPageParser.fetchPageResult("http://203.0.113.24:9191/cpub/restapi/v1/case/liveNow/" + PageNum + "/5");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return pageResult;
                        }

                        @Override
                        protected void onPostExecute(PageResult pageResult) {
                            // The fragment may have been detached during the fetch; without an
                            // activity there is no context for the toast.
                            if (getActivity() == null) {
                                return;
                            }
                            pd.dismiss();
                            if (pageResult == null) {
                                // This only hides the divider drawn before the footer; the footer
                                // row itself stays and can still be clicked.
                                listView.setFooterDividersEnabled(false);
                                Toast.makeText(getActivity(), "暂无数据！",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                // Appends to the same list the adapter reads, then
                                // notifyDataSetChanged redraws it, so casePlans grows by one page
                                // per successful click.
                                casePlans.addAll(pageResult.getCasePlans());
                                va.notifyDataSetChanged();
                            }
                        }
                    }.execute();
                } else {
                    listView.setFooterDividersEnabled(false);
                    Toast.makeText(getActivity(), "暂无数据！",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        // Initial load: runs once per view creation and fetches page PageNum, which is 0 here.
        new AsyncTask<Void, Void, PageResult>() {

            @Override
            protected void onPreExecute() {
                pd.show();
            }

            @Override
            protected PageResult doInBackground(Void... params) {
                PageResult pageResult = null;
                try {
                    pageResult = JsonPageParser.fetchPageResult("http://203.0.113.24:9191/cpub/restapi/v1/case/liveNow/"+PageNum+"/5");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return pageResult;
            }

            @Override
            protected void onPostExecute(PageResult pageResult) {
                if (getActivity() == null) {
                    return;
                }
                pd.dismiss();
                if(pageResult == null){
                    Toast.makeText(getActivity(),"暂无数据！",Toast.LENGTH_LONG).show();
                }else {
                    //更新解析到的数据
                    TotalPageCount = pageResult.getTotalPageCount();
                    // Page 0's rows become the base list that later footer fetches append to.
                    casePlans = pageResult.getCasePlans();
                    // va has to exist before any footer fetch, because that task's onPostExecute
                    // calls notifyDataSetChanged on it.
                    va = new VodAdapter();
                    listView.setAdapter(va);
                    // When every entry fits on one page, for example a total count of 4 against
                    // PageSize 5, there is no next page, so the footer divider is hidden.
                    if (pageResult.getTotalCount() <= PageSize) {
                        listView.setFooterDividersEnabled(false);
                    }
                }
            }
        }.execute();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row's position is casePlans.size()
                if (position >= casePlans.size()) {
                    return;
                }
                CasePlan cp = casePlans.get(position);
                startActivity(new Intent(getActivity(), VideoViewBuffer.class).
                        putExtra("URL", cp.getPubAccessUrl()));
            }
        });
        return v;
    }

    /**
     * Reads casePlans live, so rows appended by footer fetches appear after notifyDataSetChanged
     * without a new adapter.
     */
    class VodAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts only the plans; the ListView wraps this adapter and adds the footer row
            // itself.
            return casePlans.size();
        }

        @Override
        public Object getItem(int position) {
            return casePlans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The first time, a row is inflated and its TextViews cached in a HoldView tag; reused
            // rows read the tag back instead of searching the tree.
            HoldView holdView = null;
            if (convertView == null) {
                holdView = new HoldView();
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.vod_list_item, null);
                holdView.title = (TextView) convertView
                        .findViewById(R.id.title_tv);
                holdView.room = (TextView) convertView.findViewById(R.id.room_tv);
                holdView.time = (TextView) convertView.findViewById(R.id.time_tv);
                convertView.setTag(holdView);
            } else {
                holdView = (HoldView) convertView.getTag();
            }
            holdView.title.setText(casePlans.get(position).getCaseName());
            holdView.room.setText(casePlans.get(position).getRoomName());
            holdView.time.setText(casePlans.get(position).getStartTime());
            return convertView;
        }
    }

    /**
     * Caches a row's text views so getView skips findViewById on recycled rows.
     */
    class HoldView {
        TextView title;
        TextView room;
        TextView time;
    }
}
