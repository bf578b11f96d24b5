/*
 * Dispatches taps on the return-car screen's four buttons by view id and reads and writes the
 * fragment's package-visible map and order fields directly. The locate button turns on again the
 * following that ReturnCarMapTouchListener turns off. Confirm sends DRIVER_ARRIVED with S5PayOrder
 * as the screen to open on success.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.valrania.driver.R;

// 还车界面按钮
class ReturnCarClickListener implements View.OnClickListener {
	final ReturnCarFragment fragment;

	ReturnCarClickListener(ReturnCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Turns following back on and recentres on the last computed midpoint and zoom. Before the
		// first fix, mapCenter is still null and the map stays where it is.
		case R.id.ibtnRequestLoc:
			fragment.followMyLocation = true;
			fragment.locationMode = MyLocationConfiguration.LocationMode.NORMAL;
			fragment.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					fragment.locationMode, false, fragment.carIcon));
			if (fragment.mapCenter == null)
				break;
			fragment.mapStatus = MapStatusUpdateFactory.newLatLngZoom(
					fragment.mapCenter, fragment.zoomLevel);
			fragment.baiduMap.setMapStatus(fragment.mapStatus);
			break;
		case R.id.ibtnTel: // 拨打电话
			Intent tel = new Intent();
			tel.setAction(Intent.ACTION_DIAL);
			// ACTION_DIAL opens the dialer with the customer's number filled in and does not place
			// the call itself.
			tel.setData(Uri.parse("tel:" + fragment.model.getUserTel()));
			fragment.startActivity(tel);
			break;

		case R.id.btnNavigation: // 导航
			fragment.startGPSNavi(fragment.model.getReturnLatitude(),
					fragment.model.getReturnLongitude());
			break;

		case R.id.btnConfirm: // 确认到达
			// This is the same condition initViews uses to decide whether the button is shown:
			// order type 4 or a cancel status of CANCEL_WAITING.
			if (fragment.getIntOrderType()==4 || fragment.model.getCancelStatus().equals ("CANCEL_WAITING")) {
				fragment.updateOrderStatus(fragment.getActivity(), S5PayOrder.class, fragment.model.getOrderUUid(), "DRIVER_ARRIVED");
			
			}
			break;
		
		default:
			break;
		}
	}
}
