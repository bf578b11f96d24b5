package com.valrania.driver.immediate;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class MapTouchListener3 implements BaiduMap.OnMapTouchListener {

	final TakeCarFragment fragment;

	MapTouchListener3(TakeCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTouch(MotionEvent paramMotionEvent) {
		// Any map touch stops auto-recentering until the locate button is pressed.
		fragment.followMyLocation = false;
		return;
	}
}
