/*
 * Routes clicks on the take-car screen's four controls to their actions, reading the customer
 * order from TakeCarFragment's static order field and the fragment's map state. Confirm saves a
 * return-point label, opens S2DialogGetCarConfirmActivity with the order and closes the hosting
 * S1TakeCar activity. Navigation starts GPS guidance to the customer's coordinates, and the phone
 * button opens the dialler. The locate button switches map following back on, which
 * TakeCarMapTouchListener switches off.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.valrania.driver.R;
import com.valrania.driver.util.PrefsHelper;

class OrderClickListener implements View.OnClickListener {

	final TakeCarFragment fragment;

	OrderClickListener(TakeCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnConfirm: {
			// The label is the return-car name followed by the return address in square brackets,
			// for example "Depot[12 Main St]".
			PrefsHelper.putString(fragment.getActivity(), "sd0luy0Zfsdfsdfsf", TakeCarFragment.order.getLocationReturnCarName()+"[" +TakeCarFragment. order.getReturnAddress() + "]");
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), S2DialogGetCarConfirmActivity.class);
			Bundle bundle = new Bundle();
			// The order goes under the same extra key that TakeCarFragment uses for its own
			// arguments.
			bundle.putSerializable("iO0G7lo4qjB62qVK",TakeCarFragment. order);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// After this start, the host activity is cast to S1TakeCar and closed, so this
			// fragment must sit in that activity or the cast throws.
			fragment.startActivity(intent);
			((S1TakeCar) fragment.getActivity()).closeActivity();
		}
			break;
		case R.id.btnNavigation: {
			fragment.startGPSNavi(
					TakeCarFragment.order.getUserLatitude(),
					TakeCarFragment.order.getUserLongitude());
		}
			break;
		case R.id.ibtnTel: {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			// ACTION_DIAL only opens the dialler with the number filled in. It places no call
			// itself.
			intent.setData(Uri.parse("tel:" + TakeCarFragment.order.getUserTel()));
			fragment.startActivity(intent);
		}
			break;
		case R.id.ibtnRequestLoc: {
			// Turns following back on and jumps to the last computed centre and zoom. mapCenter
			// stays null, and the map where it is, until a fix arrives with the customer position known.
			fragment.followMyLocation = true;
			fragment.locationMode = MyLocationConfiguration.LocationMode.NORMAL; // 普通跟随模式
			MyLocationConfiguration config = new MyLocationConfiguration(fragment.locationMode, false, fragment.myLocationIcon);
			fragment.baiduMap.setMyLocationConfigeration(config);

			if (fragment.mapCenter == null)
				break;
			fragment.mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(fragment.mapCenter, fragment.zoomLevel);
			fragment.baiduMap.setMapStatus(fragment.mapStatusUpdate);
		}
			break;
		default:
			break;
		}
	}
}
