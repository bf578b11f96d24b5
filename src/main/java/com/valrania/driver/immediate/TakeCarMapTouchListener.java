/*
 * Any touch on the map clears the fragment's followMyLocation, so later fixes stop recentring
 * until the locate button sets it again.
 */
package com.valrania.driver.immediate;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class TakeCarMapTouchListener implements BaiduMap.OnMapTouchListener {

	final TakeCarFragment fragment;

	TakeCarMapTouchListener(TakeCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTouch(MotionEvent event) {
		fragment.followMyLocation = false;
	}
}
