package com.elbetro.zsgf.activity;

import android.os.AsyncTask;

import com.elbetro.zsgf.bean.CasePlan;
import com.elbetro.zsgf.bean.PageResult;
import com.elbetro.zsgf.util.JsonPageParser;

import java.io.IOException;

final class VodListTask extends AsyncTask {
    final VideoViewBuffer activity;

    VodListTask(VideoViewBuffer videoviewbuffer) {
        activity = videoviewbuffer;
    }

    private static Void fetchVodList() {
        JsonPageParser jsonpageparser = new JsonPageParser();
        try
        {
            PageResult pageresult = JsonPageParser.fetchPageResult("http://203.0.113.24:9191/cpub/restapi/v1/case/vod/beforeDays/3000/0/10");
            System.out.println((new StringBuilder("@@@@-PageSize-@@@@->")).append(pageresult.getPageSize()).toString());
            System.out.println((new StringBuilder("@@@@-TotalCount-@@@@->")).append(pageresult.getTotalCount()).toString());
            System.out.println((new StringBuilder("@@@@-TotalPageCount-@@@@->")).append(pageresult.getTotalPageCount()).toString());
            System.out.println((new StringBuilder("@@@@-tResults().size-@@@@->")).append(pageresult.getCasePlans().size()).toString());
            System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
            for(int i = 0; i < pageresult.getCasePlans().size(); i++)
            {
                System.out.println((new StringBuilder("--->")).append(((CasePlan)pageresult.getCasePlans().get(i)).getRoomName()).toString());
                System.out.println((new StringBuilder("--->")).append(((CasePlan)pageresult.getCasePlans().get(i)).getVodAccessUrl()).toString());
                System.out.println((new StringBuilder("--->")).append(((CasePlan)pageresult.getCasePlans().get(i)).getCaseName()).toString());
                System.out.println((new StringBuilder("--->")).append(((CasePlan)pageresult.getCasePlans().get(i)).getStartTime()).toString());
                System.out.println("**************************");
            }

        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return null;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return fetchVodList();
    }
}
