/*
 * Stops the return-car map from following location fixes as soon as it is touched. Manual panning
 * and zooming then stay until the locate button turns following back on.
 */
package com.valrania.driver.immediate;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class ReturnCarMapTouchListener implements BaiduMap.OnMapTouchListener {
	final ReturnCarFragment fragment;
	
	ReturnCarMapTouchListener(ReturnCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTouch(MotionEvent event) {
		fragment.followMyLocation = false;
	}
}
