/*
 * Handles the reply carrying one order's details for MyOrdersActivity. Only a responseType of
 * ORDER_INFO is acted on: its content is parsed into a NewOrderModel and routed to one of two
 * dispatch methods. On failure the status code and errorCode go to SessionUtils.handleAuthError.
 */
package com.valrania.driver.usercenter;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.bll.SessionUtils;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.OrderParser;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderInfoResponseHandler extends AsyncHttpResponseHandler {

	final MyOrdersActivity activity;
	final String logTag;

	OrderInfoResponseHandler(MyOrdersActivity activity, String logTag) {
		this.activity = activity;
		this.logTag = logTag;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String content = new String(responseBody);
			Log.e(activity.tag, logTag + "初始加载的订单详情" + content);
			JSONObject jo = new JSONObject(content);
			String responseType = jo.getString("responseType");

			// content is read before the type check, so a reply without it ends in the catch
			// whatever its type.
			JSONObject contentObject = jo.getJSONObject("content");

			if (responseType.equals("ORDER_INFO")) {
				NewOrderModel order = OrderParser.parseNewOrder(contentObject);

				int serviceType = 0;
				if (order != null) {
					serviceType = OrderParser.getOrderTypeCode(order.getOrderType(),
							order.getServiceType());
					// Service code 4, and any other order whose cancelStatus is CANCEL_WAITING, go
					// to dispatchStoreOrderStatus; every other order goes to dispatchOrderStatus.
					if (serviceType == 4) {
						activity.dispatchStoreOrderStatus(order);
					} else {

						if (order.getCancelStatus().equals("CANCEL_WAITING")) {
							activity.dispatchStoreOrderStatus(order);
						} else {
							activity.dispatchOrderStatus(order);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable error) {
		try {
			String content = new String(errorResponse);
			Log.e(activity.tag, statusCode + "：" + content);
			JSONObject jo = new JSONObject(content);
			String errorCode = jo.getString("errorCode");

			boolean result = SessionUtils.handleAuthError(activity.context, statusCode,
					errorCode);
			// When handleAuthError returns true, the method returns before printing the error
			// trace.
			if (result) {
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		error.printStackTrace();

	}

}
