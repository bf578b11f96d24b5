/*
 * Handles the order info fetched after the occupy request. The content object is parsed into a
 * NewOrderModel, and if the response type is ORDER_INFO and the order is a booking, the take-car
 * screen is opened. Malformed data is only logged. On failure, the server's errorCode is handed to
 * SessionUtils.handleAuthError.
 */
package com.valrania.driver.book;

import android.annotation.SuppressLint;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.bll.SessionUtils;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.OrderParser;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressLint("NewApi")
class OrderInfoResponseHandler extends AsyncHttpResponseHandler {
	final BookOccupiedOrderActivity activity;
	final String url;

	OrderInfoResponseHandler(BookOccupiedOrderActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String json = new String(responseBody);
			Log.i(activity.logTag, url + "getBookingOrderInfo" + json);

			JSONObject node = new JSONObject(json);
			String responseType = node.getString("responseType");
			JSONObject contentObj = node.getJSONObject("content");
			// Content is parsed before the response type is checked, so a missing content key ends
			// in the catch block even for other response types.
			NewOrderModel order = OrderParser.parseNewOrder(contentObj);
			if (responseType.equals("ORDER_INFO")) {
				// 2 is the booking order type
				if (OrderParser.getOrderTypeCode(order.getOrderType(),
						order.getServiceType()) == 2) {
					activity.openTakeCar(order);
				} else {
					Log.e(activity.logTag, "不是预约订单，不能继续进行了。");
				}
			}

		} catch (Exception ex) {
			Log.e(activity.logTag, "返回数据格式错误" + ex.getMessage());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		Log.e(activity.logTag, "getBookingOrderInfo onFailure " + statusCode
				+ error.getMessage());
		try {
			String json = new String(responseBody);
			JSONObject serverErrorMessage = new JSONObject(json);

			String errorCode = serverErrorMessage.getString("errorCode");
			// If the body is null or is not JSON with an errorCode, the catch block below is
			// reached and nothing else happens.
			SessionUtils.handleAuthError(activity.context, statusCode, errorCode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
