/*
 * Fetches a weather list on a background task and shows the first entry in header views and the
 * next three in a grid, loading day and night icons through a shared image cache. onCreate builds
 * the cache, onCreateView inflates the views and starts the load, and AsyncTaskLoadWeather's
 * onPostExecute fills the header and installs WeatherAdapter, which reads the forecasts field. The
 * lifecycle callbacks pause, flush and close the cache as the fragment pauses, resumes, runs low
 * on memory or is destroyed.
 */
package com.elbetro.zsgf.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.afinal.bitmapfun.util.ImageCache;
import com.elbetro.zsgf.afinal.bitmapfun.util.ImageCacheConfig;
import com.elbetro.zsgf.bean.WeatherEntry;
import com.elbetro.zsgf.util.XmlParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class WeatherFragment extends ComMainFragment 
{
	private static final long serialVersionUID = 2143768080659568768L;
	
	private static final String IMAGE_CACHE_DIR = "thumbs";
	WeatherAdapter mAdapter;
	ImageCache mImageFetcher;
	WeatherEntry currentWeather;
	List forecasts;
	
	View view;
	TextView date,weather,wind,temperature;
	GridView gridView;
	ImageView dayImage,nightImage;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Add a cache to the activity
		ImageCacheConfig cacheParams = new ImageCacheConfig(getActivity(), IMAGE_CACHE_DIR);
		cacheParams.setMemoryCacheEnabled();
		
		mImageFetcher = new ImageCache(getActivity());
		// The activity's support fragment manager is passed to addImageCache together with the
		// config.
		mImageFetcher.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.weather_sample_activity, null);
		gridView = (GridView) view.findViewById(R.id.com_weather_gridview);
		date = (TextView) view.findViewById(R.id.date);
		weather = (TextView) view.findViewById(R.id.weather);
		dayImage = (ImageView) view.findViewById(R.id.dayUrl);
		nightImage = (ImageView) view.findViewById(R.id.nightUrl);
		wind = (TextView) view.findViewById(R.id.wind);
		temperature = (TextView) view.findViewById(R.id.temperature);
		try 
		{
			// The location name is URL-encoded as UTF-8 so its non-ASCII characters form a valid
			// query string; if encoding throws, no task is started and the views stay empty.
			String url = "http://api.map.baidu.com/telematics/v3/weather?location="+ URLEncoder.encode("华阴", "UTF-8") +"&ak=YOUR_BAIDU_AK";
			new AsyncTaskLoadWeather().execute(url);
		} catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		return view;
	}
	
	/**
	 * Downloads and parses the weather list off the UI thread, taking the request URL from
	 * params[0], and fills the views on the UI thread.
	 */
	class AsyncTaskLoadWeather extends AsyncTask<String, Void, List> 
	{	 
        @Override
        protected List doInBackground(String... params) 
        {
        	List weatherList = null;
       		synchronized (params)
       		{
       			weatherList = XmlParser.getWeather(params[0]);
       		}
        	return weatherList;
        }

        @Override
        protected void onPostExecute(List list){
            if (getActivity() == null) {
                return;
            }

        	// forecasts is assigned even when null; a null list means the request or parse failed,
        	// and then only a toast is shown.
        	forecasts=list;
        	if(list!=null){
        		
			    // Entry 0 is treated as the current day and fills the header views, so the list
			    // must not be empty here.
			    date.setText(((WeatherEntry) list.get(0)).getDate());
			    weather.setText(((WeatherEntry) list.get(0)).getWeather());
			    mImageFetcher.loadImage(((WeatherEntry) list.get(0)).getDayUrl(),dayImage) ;
			    mImageFetcher.loadImage(((WeatherEntry) list.get(0)).getNightUrl(), nightImage);
			    wind.setText(((WeatherEntry) list.get(0)).getWind());
			    temperature.setText(((WeatherEntry) list.get(0)).getTemperature());
        		 
        		// Created only after forecasts is set, since WeatherAdapter reads that field on
        		// every call.
        		mAdapter = new WeatherAdapter();
        		
        		 gridView.setAdapter(mAdapter);
        	}else{
        		Toast.makeText(getActivity(), "网络不太给力哦！", Toast.LENGTH_LONG).show();
        	}
			
        }
    }
	
	class WeatherAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// Fixed count of three cells, so forecasts needs at least four entries: position 0
			// maps to entry 1 and position 2 to entry 3.
			return 3;
		}

		@Override
		public Object getItem(int position)
		{
			return forecasts.get(position+1);
		}

		@Override
		public long getItemId(int position)
		{
			// Ids match the forecast index, one past the grid position.
			return position+1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			holdView holdView = null;
			// A cell is inflated and its views cached in a holdView tag only when the grid has no
			// recycled view to offer.
			if (convertView == null)
			{
				holdView=new holdView();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.com_weather_item, null);
				
				holdView.date = (TextView) convertView.findViewById(R.id.com_date_item);
				holdView.temperature = (TextView) convertView.findViewById(R.id.com_temperature_item);
				holdView.weather = (TextView) convertView.findViewById(R.id.com_weather_item);
				holdView.day = (ImageView) convertView.findViewById(R.id.imageView2);
				holdView.night = (ImageView) convertView.findViewById(R.id.imageView3);
				convertView.setTag(holdView);
				
			}else
			{
				holdView = (holdView) convertView.getTag();
			}
			
			WeatherEntry myWeather;
			myWeather = (WeatherEntry)forecasts.get(position+1);
			
			holdView.date.setText(myWeather.getDate());
			holdView.temperature.setText(myWeather.getTemperature());
			holdView.weather.setText(myWeather.getWeather());
			
			// Icons are loaded through the shared cache instead of being decoded here.
			mImageFetcher.loadImage(myWeather.getDayUrl(), holdView.day);
			mImageFetcher.loadImage(myWeather.getNightUrl(), holdView.night);
			
			return convertView;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the image cache when the fragment is destroyed.
		if (mImageFetcher != null) {
            mImageFetcher.closeCache();
        }
	}
	
	 @Override
	 public void onLowMemory() {
		// Unlike onPause, this also tells running image tasks to exit early and closes the cache
		// after flushing it.
		if (mImageFetcher != null) {
            mImageFetcher.setExitTasksEarly(true);
            mImageFetcher.setPauseWork(true);
            mImageFetcher.flushCache();
            mImageFetcher.closeCache();
        }
		super.onLowMemory();
	  }
	 @Override
	 public void onPause() {
	    super.onPause(); 
        // Pauses image work and writes the cache out while the fragment is paused;
        // setExitTasksEarly(false) clears any early-exit flag set by onLowMemory.
        if (mImageFetcher != null) {
            mImageFetcher.setExitTasksEarly(false);
            mImageFetcher.setPauseWork(true);
            mImageFetcher.flushCache();
        }
	 }
	
	 @Override
	 public void onResume()
	 {
	  super.onResume();
	  if (mImageFetcher != null)
	  {
		  // Resumes paused image work and redraws the grid so its cells can request their icons
		  // again.
		  mImageFetcher.setPauseWork(false);
	  }
	  if (mAdapter != null) 
	  {
		  mAdapter.notifyDataSetChanged();
	  }
	 }
	
	/**
	 * View holder for one grid cell, kept in the cell view's tag.
	 */
	class holdView
	 {
	  TextView date,temperature,weather;
	  ImageView day,night;
	 }
}
