/*
 * Turns the driver order JSON into the booking screen's contents. A success response fills the
 * address list, car and owner texts, the booking date and time, and the two images. A failure
 * response sends the user to login for token or device errors, and otherwise shows a toast. Every
 * field is read with getString or getJSONObject, so a missing key throws and skips every view
 * update after it; the exception is only printed.
 */
package com.valrania.driver.book;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.bll.OrderPositionAdapter;
import com.valrania.driver.model.IconKeyValueModel;
import com.valrania.driver.usercenter.LoginActivity;
import com.valrania.driver.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;
import org.kymjs.kjframe.KJBitmap;

@SuppressLint("SimpleDateFormat")
class DriverOrderResponseHandler extends AsyncHttpResponseHandler {
	final BookOccupiedOrderActivity activity;
	final String url;

	DriverOrderResponseHandler(BookOccupiedOrderActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String json = new String(responseBody);
			Log.w(activity.logTag, url + "：" + json);

			JSONObject node = new JSONObject(json);
			// Pickup
			ArrayList<IconKeyValueModel> positionData = new ArrayList<IconKeyValueModel>();
			IconKeyValueModel pickupPosition = new IconKeyValueModel();
			pickupPosition.setIcon(R.drawable.ic_order_position_1);
			pickupPosition.setTitle("取车地点");
			pickupPosition.setDescription(node.getString("pickupName") + "["
					+ node.getString("pickupAddress") + "]");

			// Maintenance
			IconKeyValueModel maintenancePosition = new IconKeyValueModel();
			maintenancePosition.setIcon(R.drawable.ic_order_position_2);
			maintenancePosition.setTitle("保养地点");
			maintenancePosition.setDescription(node.getString("maintenanceStore") + "["
					+ node.getString("storeAddress") + "]");

			// Return
			IconKeyValueModel returnPosition = new IconKeyValueModel();
			returnPosition.setIcon(R.drawable.ic_order_position_3);
			returnPosition.setTitle("还车地点");
			returnPosition.setDescription(node.getString("backName") + "["
					+ node.getString("backAddress") + "]");

			positionData.add(pickupPosition);
			positionData.add(maintenancePosition);
			positionData.add(returnPosition);
			// 显示地址
			OrderPositionAdapter adapter = new OrderPositionAdapter(
					activity.context, positionData);
			activity.positionList.setAdapter(adapter);
			// 车辆信息
			String brandName = node.getString("brandName");
			String ownerAvatarLink = node.getString("ownerAvatarLink");

			// Overwrites the phone taken from the order in initBookingViews, so the tel button
			// uses this value once the response has arrived.
			activity.ownerPhone = node.getString("ownerPhone");

			String carTypeName = node.getString("carTypeName");
			JSONObject vehicle = node.getJSONObject("vehicle");
			String carTypeAvatarUrl = vehicle.getString("carTypeAvatarUrl");
			// 车辆信息
			String description = brandName + "<br/>" + carTypeName;
			activity.carInfoText.setText(Html.fromHtml(description));
			// 用户名
			activity.userNameText.setText(node.getString("ownerName"));
			// 当前时间
			String serverTime = node.getString("serverTime");

			Date bookingDate = CommonUtil.parseDateTime(node
					.getString("bookingTime"));
			// Gives year.month.day followed by the weekday in parentheses, and an AM/PM marker
			// followed by 24-hour time, both in the device locale.
			SimpleDateFormat ddf = new SimpleDateFormat("yyyy.MM.dd(E)");
			SimpleDateFormat tdf = new SimpleDateFormat("a HH:mm");
			String bookingDateString = ddf.format(bookingDate);
			String bookingTimeString = tdf.format(bookingDate);
			// 出发日期的显示
			activity.bookingDateText.setText(" \n" + bookingDateString);
			// 出发时间的显示
			activity.bookingTimeText.setText(" \n" + bookingTimeString);
			// 加载图片
			KJBitmap bmp = new KJBitmap();
			// 车的图片
			bmp.displayWithErrorBitmap(activity.carPhoto, carTypeAvatarUrl,
					R.drawable.car_default);
			// 车主的头像
			bmp.displayWithErrorBitmap(activity.faceImage, ownerAvatarLink,
					R.drawable.user_driver_default);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// Stays the default message unless the body cannot be read as JSON with an errorCode.
		String msg = activity.getResources().getString(R.string.default_error);
		try {
			String json = new String(responseBody);
			Log.e(activity.logTag, statusCode + "：" + json);

			JSONObject errorObj = new JSONObject(json);
			String errorCode = errorObj.getString("errorCode");

			// These four codes mean the session cannot continue, so the login screen is opened and
			// this one finished; any other code only leads to the toast below.
			switch (errorCode) {
			case "INVALID_ACCESS_TOKEN":
			case "TOKEN_LOGOUT":
			case "TOKEN_CANCELED_BY_OTHERS":
			case "REQUEST_FROM_NON_MOBILE_DEVICE": {
				Intent intent = new Intent();
				intent.setClass(activity.getApplicationContext(),
						LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
				break;
			}
			default:
				break;
			}

		} catch (Exception ex) {
			// Also reached when responseBody is null, since the String constructor then throws.
			msg = activity.getResources().getString(R.string.server_error);
		}
		// Shown unless the screen was closed for a new login.
		if (!activity.isFinishing())
			DialogUtil.showToast(activity, msg + statusCode);
	}
}
