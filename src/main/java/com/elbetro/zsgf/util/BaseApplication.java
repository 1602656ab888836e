/*
 * Application subclass that starts location updates and initializes the map manager and JPush at
 * startup. It exposes itself through a static instance for code that has no context of its own.
 */
package com.elbetro.zsgf.util;

import android.app.Application;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;

/**
 * 类名：BaseApplication
 * 类描述：继承Application类
 */
public class BaseApplication extends Application {
	/**
	 * Null until onCreate runs, so getInstance must not be used before the application is created.
	 */
	private static BaseApplication	instance = null;
	public boolean					keyValid;
	ArrayList						items;
	public BMapManager 				mapManager = null;
	public LocationClient			locationClient	= null;
	public LocationEventListener	locationListener;
	public String				 	pushAlias	= null;
	public String					locationInfo	= null;
	
	public BaseApplication() {
		 keyValid = true;
		 items = null;
		 locationClient = null;
		 // Created in the constructor so it already exists when onCreate registers it with the
		 // location client.
		 locationListener = new LocationEventListener(this);
		 pushAlias = null;
	}
	
	/**
	 * 获取application实例
	 * @return BaseApplication类的实例
	 */
	public static BaseApplication getInstance(){
		 return instance;
	}
	 
	/**
	 * 获取数据
	 * @return items
	 */
	public final ArrayList getItems() {
		 return items;
	}
	
	@Override
	public void onCreate() {	
		locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
		
		super.onCreate();
		// Set before the map manager init below, so that init's listener can reach the application
		// through getInstance.
		instance = this;
			    
		if (mapManager == null) {
		    mapManager = new BMapManager(this);
		}
		if (!mapManager.init("YOUR_BAIDU_MAP_KEY", new MapKeyListener())) {
		    Toast.makeText(instance.getApplicationContext(),
		    		"BMapManager  \u521d\u59cb\u5316\u9519\u8bef!", Toast.LENGTH_LONG).show();
		}
		
		//Push初始化
		JPushInterface.init(this);
	}
}
