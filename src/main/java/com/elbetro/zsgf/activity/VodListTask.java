/*
 * Fetches one page of VOD case listings in the background and prints its paging counts plus each
 * entry's room name, access URL, case name and start time to standard output. doInBackground
 * returns null, so the task hands nothing to the activity and the fetched data exists only in the
 * printed log.
 */
package com.elbetro.zsgf.activity;

import android.os.AsyncTask;

import com.elbetro.zsgf.bean.PageResult;
import com.elbetro.zsgf.util.JsonPageParser;

import java.io.IOException;

final class VodListTask extends AsyncTask {
    final VideoViewBuffer activity;

    VodListTask(VideoViewBuffer activity) {
        this.activity = activity;
    }

    private static Void fetchVodList() {
        try
        {
            // Only IOException is caught; a failure in the fetch skips all printing and the method
            // still returns null.
            PageResult pageresult = JsonPageParser.fetchPageResult("http://203.0.113.24:9191/cpub/restapi/v1/case/vod/beforeDays/3000/0/10");
            System.out.println("@@@@-PageSize-@@@@->" + pageresult.getPageSize());
            System.out.println("@@@@-TotalCount-@@@@->" + pageresult.getTotalCount());
            System.out.println("@@@@-TotalPageCount-@@@@->" + pageresult.getTotalPageCount());
            System.out.println("@@@@-tResults().size-@@@@->" + pageresult.getCasePlans().size());
            System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
            // Walks the entries of this single fetched page; no further pages are requested.
            for(int i = 0; i < pageresult.getCasePlans().size(); i++)
            {
                System.out.println("--->" + pageresult.getCasePlans().get(i).getRoomName());
                System.out.println("--->" + pageresult.getCasePlans().get(i).getVodAccessUrl());
                System.out.println("--->" + pageresult.getCasePlans().get(i).getCaseName());
                System.out.println("--->" + pageresult.getCasePlans().get(i).getStartTime());
                System.out.println("**************************");
            }

        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    protected final Object doInBackground(Object... params)
    {
        return fetchVodList();
    }
}
