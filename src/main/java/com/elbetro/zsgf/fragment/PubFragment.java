/*
 * Shows one page of cases in a list and opens the chosen case's stream on tap. When the view is
 * created, a progress dialog is shown and an AsyncTask fetches page PageNum through JsonPageParser
 * off the UI thread. On success the task stores the case list in casePlans and attaches a
 * VodAdapter. The adapter and the item-click listener both read that shared field. casePlans stays
 * null until that first fetch succeeds.
 */
package com.elbetro.zsgf.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class PubFragment extends ComMainFragment {

    ListView listView;

    PageResult message = null;
    /**
     * Rows of the list; null until the fetch succeeds, after which both the adapter and the click
     * listener index into it.
     */
    List<CasePlan> casePlans = null;
    ProgressDialog pd = null;
    VodAdapter va = null;
    /**
     * Goes into the request path; nothing here changes it, so page 0 is always requested.
     */
    int PageNum = 0;
    int TotalPageCount = 0;
    int PageSize = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Created against the host activity before the task starts, because onPreExecute shows it
        // at once.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("加载中...");
        View v = inflater.inflate(R.layout.vod_list, null);
        listView = (ListView) v.findViewById(R.id.vod_list);
        // onPreExecute and onPostExecute run on the UI thread, while doInBackground runs the
        // blocking fetch on a worker thread.
        new AsyncTask<Void, Void, PageResult>(){

            @Override
            protected void onPreExecute() {
                pd.show();
            }

            @Override
            protected PageResult doInBackground(Void... params) {
                PageResult pageResult = null;
                try {
                    // The trailing path segments are PageNum and 50, so this one request asks for
                    // page 0 with up to 50 entries.
                    pageResult = JsonPageParser.fetchPageResult("http://203.0.113.24:9191/cpub/restapi/v1/case/liveNow/"+PageNum+"/50");
                } catch (IOException e) {
                    // The error is only printed; the result stays null and onPostExecute reports
                    // it with the no-data toast.
                    e.printStackTrace();
                }
                return pageResult;
            }

            @Override
            protected void onPostExecute(PageResult pageResult) {
                // The fragment can be detached while the fetch runs; with no activity there is no
                // context for the toast, so it stops here.
                if (getActivity() == null) {
                    return;
                }
                pd.dismiss();
                if(pageResult == null){
                    Toast.makeText(getActivity(),"暂无直播数据！",Toast.LENGTH_LONG).show();
                }else {
                    //更新解析到的数据
                    TotalPageCount = pageResult.getTotalPageCount();
                    casePlans = pageResult.getCasePlans();
                    // The adapter is attached only on success, so after a failed fetch the list
                    // stays empty.
                    va = new VodAdapter();
                    listView.setAdapter(va);
                }
            }
        }.execute();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight onto casePlans because this list has no header or footer
                // rows.
                CasePlan cp = casePlans.get(position);
                startActivity(new Intent(getActivity(), VideoViewBuffer.class).
                        putExtra("URL", cp.getPubAccessUrl()));
            }
        });
        return v;
    }

    /**
     * Presents casePlans as rows; every count and lookup goes through the field, so it must be
     * non-null while the adapter is attached.
     */
    class VodAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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

        /**
         * A new row is inflated once and its three TextViews cached in a HoldView set as the tag;
         * recycled rows fetch the tag instead of searching the view tree again.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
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
     * Caches a row's text views so getView skips findViewById on reused rows.
     */
    class HoldView {
        TextView title;
        TextView room;
        TextView time;
    }
}
