/*
 * Handles the reply to a driver-info request for MyOrdersActivity. On success it parses the JSON
 * body into a DriverInfoModel and hands it to showDriverInfo. On failure it reads errorCode and,
 * for session-ending codes, opens LoginActivity and finishes the screen. Both paths end by hiding
 * the loading dialog.
 */
package com.valrania.driver.usercenter;

import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.model.DriverInfoModel;

import org.apache.http.Header;
import org.json.JSONObject;

class DriverInfoResponseHandler extends AsyncHttpResponseHandler {

	final MyOrdersActivity activity;
	final String logTag;

	DriverInfoResponseHandler(MyOrdersActivity activity, String logTag) {
		this.activity = activity;
		this.logTag = logTag;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String content = new String(responseBody);
			Log.w(activity.tag, logTag + "：" + content);
			JSONObject jo = new JSONObject(content);

			DriverInfoModel driver = new DriverInfoModel();

			// getString and getInt throw when a key is missing, so one absent field skips
			// showDriverInfo entirely. The catch only prints the trace, and the loading dialog
			// still closes.
			String driverId = jo.getString("driverId");
			String driverName = jo.getString("driverName");
			int level = jo.getInt("level");

			String phoneNumber = jo.getString("phoneNumber");
			String avatarLink = jo.getString("avatarLink");

			String orderId = jo.getString("orderId");

			driver.setAvatarLink(avatarLink);
			driver.setDriverId(driverId);
			driver.setDriverName(driverName);
			driver.setOrderId(orderId);
			driver.setLevel(level);
			driver.setPhoneNumber(phoneNumber);

			activity.showDriverInfo(driver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.hideLoading();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable error) {
		String errorMessage = activity.getResources().getString(R.string.default_error);
		try {
			// A null or non-JSON error body lands in the catch, so no redirect to login happens.
			String content = new String(errorResponse);
			Log.e(activity.tag, statusCode + "：" + content);
			JSONObject jo = new JSONObject(content);
			String errorCode = jo.getString("errorCode");

			// Only these four codes send the user back to login; any other code just hides the
			// loading dialog.
			switch (errorCode) {
			case "INVALID_ACCESS_TOKEN":
			case "TOKEN_LOGOUT":
			case "TOKEN_CANCELED_BY_OTHERS":
			case "REQUEST_FROM_NON_MOBILE_DEVICE":
				Intent intent = new Intent();
				intent.setClass(activity.getApplicationContext(), LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				activity.finish();

				break;
			}
		} catch (Exception e) {
			errorMessage = activity.getResources().getString(R.string.server_error);
		}

		activity.hideLoading();
	}

}
