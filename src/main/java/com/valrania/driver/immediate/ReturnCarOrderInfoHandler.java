/*
 * Handles the order-info GET sent by ReturnCarFragment.loadOrderInfo. From a successful body, the
 * content object is parsed into an order that becomes the fragment's model, destination and shown
 * address. A failure whose errorCode points to a token or device problem opens LoginActivity. Both
 * callbacks set requestDone first and print any parse error without passing it on.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.usercenter.LoginActivity;
import com.valrania.driver.util.OrderParser;

import org.apache.http.Header;
import org.json.JSONObject;

class ReturnCarOrderInfoHandler extends AsyncHttpResponseHandler {
	final ReturnCarFragment fragment;

	/**
	 * Used only in the log line.
	 */
	final String requestUrl;

	ReturnCarOrderInfoHandler(ReturnCarFragment fragment, String requestUrl) {
		this.fragment = fragment;

		this.requestUrl = requestUrl;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		// Set before parsing, so it means the request finished, not that it succeeded.
		fragment.requestDone = true;

		try {
			String resp = new String(response);
			Log.e("S8ReturnCarFragmentView", requestUrl + "：" + resp);
			JSONObject json = new JSONObject(resp);
			JSONObject contentObj = json.getJSONObject("content");

			// If the parser returns null, the earlier order, destination and address stay
			// unchanged.
			fragment.fetchedOrder = OrderParser.parseNewOrder(contentObj);
			if (fragment.fetchedOrder != null) {
				fragment.setNewOrderModel(fragment.fetchedOrder);
				// Later fixes measure distance to this point, but the marker drawn at the first
				// fix is not moved.
				fragment.toLatLng = new LatLng(
						fragment.fetchedOrder.getReturnLatitude(),
						fragment.fetchedOrder.getReturnLongitude());
				fragment.addressText.setText (fragment.fetchedOrder.getReturnAddress());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] error_response, Throwable e) {
		fragment.requestDone = true;

		try {
			String resp = new String(error_response);
			Log.e("S8ReturnCarFragmentView", statusCode + "：" + resp);
			JSONObject json = new JSONObject(resp);
			String errorCode = json.getString("errorCode");

			// All four codes lead to the login screen. Any other code, or a body that is not JSON
			// with errorCode, only gets logged.
			switch (errorCode) {
			case "INVALID_ACCESS_TOKEN":
			case "TOKEN_LOGOUT":
			case "TOKEN_CANCELED_BY_OTHERS":
			case "REQUEST_FROM_NON_MOBILE_DEVICE":

				Intent intent = new Intent();
				intent.setClass(fragment.getActivity(), LoginActivity.class);
				fragment.startActivity(intent);
				break;
			default:
				break;
			}

		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
}
