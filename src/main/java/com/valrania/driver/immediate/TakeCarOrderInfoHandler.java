/*
 * Handles the reply to TakeCarFragment.loadOrderInfo. On success it parses the JSON "content"
 * object into an order, hands it to the fragment and resets the customer point. It then shows the
 * cancel dialog when the status is CANCEL, or otherwise reruns initViews on the existing root
 * view. On failure it reads errorCode from the body: four token or device codes open
 * LoginActivity, and other codes raise a toast with the status code.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.usercenter.LoginActivity;
import com.valrania.driver.util.OrderParser;

import org.apache.http.Header;
import org.json.JSONObject;

class TakeCarOrderInfoHandler extends AsyncHttpResponseHandler {

	final TakeCarFragment fragment;
	final String requestUrl;
	
	TakeCarOrderInfoHandler(TakeCarFragment fragment, String requestUrl) {
		this.fragment = fragment;
		this.requestUrl = requestUrl;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String tmp = new String(responseBody);
			Log.w("S1TakeCarFragmentView", requestUrl + "："	+ tmp);
			JSONObject responseJson = new JSONObject(tmp);
			fragment.fetchedOrder = OrderParser.parseNewOrder(responseJson
					.getJSONObject("content"));
			// When the parser yields null, the fragment's order and views stay as they were.
			if (fragment.fetchedOrder == null) {
				return;
			}
			fragment.setNewOrderModel(fragment.fetchedOrder);
			fragment.userLatLng = new LatLng(fragment.fetchedOrder.getUserLatitude(), fragment.fetchedOrder.getUserLongitude());
				
			if(fragment.fetchedOrder.getOrderStatus().equals("CANCEL")) {
				// The order type and service type combine into one code, which selects the name
				// shown in the dialog.
				int mOrderTypeCode = OrderParser.getOrderTypeCode(fragment.fetchedOrder.getOrderType(), fragment.fetchedOrder.getServiceType());
				String orderTypeName = OrderParser.getServiceTypeName(mOrderTypeCode);
				fragment.showCancelDialog(fragment.getActivity(), orderTypeName);				
				
			} else {
				// Reuses the view inflated in onCreateView, so the new order's fields and map
				// wiring go into the screen already shown.
				fragment.initViews(fragment.rootView);
			}

			
		} catch (Exception e) {
			// Any parse or UI exception is only printed, and the screen stays as it was.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		String defaultError = fragment.getResources().getString(R.string.default_error);
		try {
			String tmpString = new String(responseBody);
			Log.e("S1TakeCarFragmentView", statusCode + "："+ tmpString);
			JSONObject errorJson = new JSONObject(tmpString);
			String errorCode = errorJson.getString("errorCode");
			// These four codes open the login screen. Other codes and unparsable bodies show
			// the error.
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
				DialogUtil.showToast(fragment.getActivity(), defaultError + statusCode);
				break;
			}
		} catch (Exception e) {
			// A null body, non-JSON text or a missing errorCode all land here, and the toast uses
			// server_error instead of default_error. For example, a 500 with an HTML body shows
			// server_error followed by 500.
			defaultError = fragment.getResources().getString(R.string.server_error);
			DialogUtil.showToast(fragment.getActivity(), defaultError + statusCode);
		}
	}

}
