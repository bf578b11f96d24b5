/*
 * Receives the order-details reply for PickupFragment. On success it parses the content object
 * into an order, passes it to the fragment and moves the map to the shop. On failure it sends
 * token errors to the login screen and shows any other error as a toast.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.util.Log;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.usercenter.LoginActivity;
import com.valrania.driver.util.OrderParser;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 订单详情请求的回调监听器
 *
 */
class PickupOrderInfoHandler extends AsyncHttpResponseHandler {
	final PickupFragment owner;
	final String url;

	PickupOrderInfoHandler(PickupFragment fragment, String baseUrl) {
		owner = fragment;
		url = baseUrl;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

		try {
			String responsestr = new String(responseBody);

			Log.w("S3GoTo4SShopFragmentView", url + "：" + responsestr);

			JSONObject contentjObj = new JSONObject(responsestr)
					.getJSONObject("content");
			// The parse result is stored in orderModel even when it is null. Only a non-null order
			// updates the fragment's model and the map.
			owner.orderModel = OrderParser
					.parseNewOrder(contentjObj);

			if (owner.orderModel != null) {

				owner.setNewOrderModel(owner.orderModel);
				// Later fixes measure the distance to this replaced shop position, and the next
				// fitBounds marks it.
				owner.shopLatLng = new LatLng(owner.orderModel
						.getShop4SLatitude(), owner.orderModel
						.getShop4SLongitude());
				MapStatusUpdate statusUpdate = MapStatusUpdateFactory
						.newMapStatus(new MapStatus.Builder().target(
								owner.shopLatLng).overlook(0).build());
				owner.baiduMap.animateMapStatus(statusUpdate, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(int errorNo, Header[] headers, byte[] responseBody, Throwable error) {
		// Any error code other than the token cases is shown as default_error with the status
		// appended; for example, status 500 gives that text followed by 500.
		String msg = owner.getResources().getString(R.string.default_error);
		try {
			String responsestr = new String(responseBody);

			Log.e("S3GoTo4SShopFragmentView", errorNo + "：" + responsestr);
			JSONObject errorObj = new JSONObject(responsestr);
			String errorCode = errorObj.getString("errorCode");

			// These token errors send the user to the login screen; any other code is shown.
			switch (errorCode) {
			case "INVALID_ACCESS_TOKEN":
			case "TOKEN_LOGOUT":
			case "TOKEN_CANCELED_BY_OTHERS":
			case "REQUEST_FROM_NON_MOBILE_DEVICE":
				Intent intent = new Intent();
				intent.setClass(owner.getActivity(), LoginActivity.class);
				owner.startActivity(intent);
				break;
			default:
				DialogUtil.showToast(owner.getActivity(), msg + errorNo);
				break;
			}
		} catch (Exception e) {
			// A null body, a body that is not JSON, or one without errorCode all end here. They
			// show server_error followed by the status.
			msg = owner.getResources().getString(R.string.server_error);
			DialogUtil.showToast(owner.getActivity(), msg + errorNo);
		}
	}
}
