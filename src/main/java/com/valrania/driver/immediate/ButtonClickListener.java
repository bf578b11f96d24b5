/*
 * Handles the three buttons on the pickup map page: re-centring on the driver, dialling the
 * customer, and starting navigation to the shop. It reads and writes the owning PickupFragment's
 * map state, which that fragment's location listener also updates on every fix.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.valrania.driver.R;

/**
 * 紧急用车，去4S店接车，的按钮事件监听器
 */
class ButtonClickListener implements View.OnClickListener {
	final PickupFragment owner;

	ButtonClickListener(PickupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ibtnRequestLoc:
			// 开启跟随模式
			owner.followMode = true;
			owner.locationMode = MyLocationConfiguration.LocationMode.NORMAL;
			MyLocationConfiguration config = new MyLocationConfiguration(
					owner.locationMode, false, owner.carIcon);
			owner.baiduMap.setMyLocationConfigeration(config);
			// Jumps to the midpoint and zoom from the latest fix; before the first fix the midpoint
			// is null and the map stays where it is.
			if (owner.midLatLng == null)
				break;
			owner.mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(
					owner.midLatLng, owner.zoomLevel);
			owner.baiduMap.setMapStatus(owner.mapStatusUpdate);
			break;

		case R.id.ibtnTel: {
			Intent intent = new Intent();
			// ACTION_DIAL only opens the dialer with the number filled in, so the user still has
			// to place the call.
			intent.setAction(Intent.ACTION_DIAL);

			intent.setData(Uri.parse("tel:" + owner.model.getUserTel()));

			owner.startActivity(intent);
		}
			break;

		case R.id.btnNavigation:
			owner.startGPSNavi(owner.model.getShop4SLatitude(),
					owner.model.getShop4SLongitude());
			break;
		}
	}
}
