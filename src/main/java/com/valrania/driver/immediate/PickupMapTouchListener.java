/*
 * Turns off the owning PickupFragment's followMode whenever the map is touched; nothing here turns
 * it back on.
 */
package com.valrania.driver.immediate;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 百度地图操作事件监听
 */
class PickupMapTouchListener implements BaiduMap.OnMapTouchListener {
	final PickupFragment owner;

	PickupMapTouchListener(PickupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onTouch(MotionEvent event) {
		// 触摸地图，关闭跟随模式
		owner.followMode = false;
	}
}
