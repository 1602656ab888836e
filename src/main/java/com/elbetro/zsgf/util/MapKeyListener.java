/*
 * Baidu map general listener that reports network and permission errors as toasts through the
 * application instance.
 */
package com.elbetro.zsgf.util;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 类名：MapKeyListener
 * 类描述：百度地图Key验证的错误监听器
 */
public final class MapKeyListener implements MKGeneralListener {
	@Override
	public final void onGetNetworkState(int iError) {
		// Only codes 2 and 3 show a toast; any other code is ignored.
		if (iError == 2) {
			Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
					"\u60a8\u7684\u7f51\u7edc\u51fa\u9519\u5566\uff01", Toast.LENGTH_LONG).show();
       } else if (iError == 3) {
    	   Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
    			   "\u8f93\u5165\u6b63\u786e\u7684\u68c0\u7d22\u6761\u4ef6\uff01", Toast.LENGTH_LONG).show();
       }
	}
	
	@Override
	public final void onGetPermissionState(int iError) {
        if (iError == 300) {
        	Toast.makeText(BaseApplication.getInstance().getApplicationContext(), 
            		"Key", Toast.LENGTH_LONG).show();
        	// Code 300 clears keyValid on the application, which starts out true.
        	BaseApplication.getInstance().keyValid = false;
        }
	}
}
