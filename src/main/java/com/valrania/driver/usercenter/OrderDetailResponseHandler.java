/*
 * Fills MyOrderDetailActivity from the order-detail JSON. Payment, creation date and order number
 * go into text views. Customer, pickup, store and return entries become KeyValueAdapter sections
 * added to orderLoader, which is then set on orderInfoList. Which sections appear depends on the
 * service code from OrderParser. A failure reply with a session-ending errorCode opens
 * LoginActivity, and both paths hide the loading dialog.
 */
package com.valrania.driver.usercenter;

import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.bll.KeyValueAdapter;
import com.valrania.driver.model.IconKeyValueModel;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.NumberFormatter;
import com.valrania.driver.util.OrderParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderDetailResponseHandler extends AsyncHttpResponseHandler {

	final MyOrderDetailActivity activity;
	final String logTag;

	OrderDetailResponseHandler(MyOrderDetailActivity activity, String logTag) {
		this.activity = activity;
		this.logTag = logTag;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String content = new String(responseBody);
			Log.w(activity.className, this.logTag + "：" + content);
			JSONObject jo = new JSONObject(content);

			double payment = jo.getDouble("price");
			activity.paymentText.setText(NumberFormatter.formatTwoDecimals(payment) + "元");

			String orderDate = CommonUtil.formatWeekDateTime(jo.getString("timeCreated"));

			activity.orderDateText.setText(orderDate);

			activity.orderSnText.setText("订单编号：" + jo.getString("orderSn"));

			// Customer section with two rows, name then car. The car row joins brand, category and
			// car type names with two spaces between each.
			List<IconKeyValueModel> mOwnerList = new ArrayList<IconKeyValueModel>();
			IconKeyValueModel kv = new IconKeyValueModel();
			kv.setTitle("姓名");
			kv.setDescription(jo.getString("ownerName"));

			IconKeyValueModel car = new IconKeyValueModel();
			car.setTitle("车辆");
			car.setDescription(jo.getString("brandName") + "  " + jo.getString("categoryName") + "  "
					+ jo.getString("carTypeName"));

			mOwnerList.add(kv);
			mOwnerList.add(car);

			KeyValueAdapter ownerAdapter = new KeyValueAdapter(activity.context, mOwnerList, R.layout.cc_ownerinfo_item);
			activity.orderLoader.addCategory("顾客信息", ownerAdapter);

			// 取修信息
			List<IconKeyValueModel> mCriteria = new ArrayList<IconKeyValueModel>();
			// Rows use the form name[address]. For example, pickupName "Depot" and pickupAddress
			// "1 Main St" give "Depot[1 Main St]".
			IconKeyValueModel pickupInfo = new IconKeyValueModel();
			pickupInfo.setTitle(jo.getString("pickupName") + "[" + jo.getString("pickupAddress") + "]");
			mCriteria.add(pickupInfo);
			KeyValueAdapter pickupAdapert = new KeyValueAdapter(activity.context, mCriteria,
					R.layout.cc_ownerinfo_item2);

			// 保养信息
			List<IconKeyValueModel> mCriteriaStore = new ArrayList<IconKeyValueModel>();

			IconKeyValueModel store = new IconKeyValueModel();
			store.setTitle(jo.getString("maintenanceStore") + "[" + jo.getString("storeAddress") + "]");
			mCriteriaStore.add(store);
			KeyValueAdapter storeApapert = new KeyValueAdapter(activity.context, mCriteriaStore,
					R.layout.cc_ownerinfo_item2);

			String orderType = jo.getString("orderType");
			String serviceType = jo.getString("serviceType");
			int serviceCode = OrderParser.getOrderTypeCode(orderType, serviceType);
			// Code 4 shows the store as the pickup place, with no separate maintenance section.
			// Any other code shows the pickup place and then the maintenance place. Every field is
			// read before this choice, so a missing pickup field aborts even a code-4 order.
			if (serviceCode == 4) {
				activity.orderLoader.addCategory("取车地点", storeApapert);
			} else {
				activity.orderLoader.addCategory("取车地点", pickupAdapert);
				activity.orderLoader.addCategory("保养地点", storeApapert);
			}

			List<IconKeyValueModel> mDestCriteria = new ArrayList<IconKeyValueModel>();
			IconKeyValueModel destination = new IconKeyValueModel();
			destination.setTitle(jo.getString("backName") + "[" + jo.getString("backAddress") + "]");

			mDestCriteria.add(destination);
			KeyValueAdapter destAdapter = new KeyValueAdapter(activity.context, mDestCriteria,
					R.layout.cc_ownerinfo_item2);

			activity.orderLoader.addCategory("还车地点", destAdapter);

			// orderLoader is set on the list only here, after all sections are added. An exception
			// earlier skips this line.
			activity.orderInfoList.setAdapter(activity.orderLoader);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs whether parsing succeeded or not, so the loading dialog closes after any successful
		// reply.
		activity.hideLoading();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
		String errorMessage = activity.getResources().getString(R.string.default_error);
		try {
			String content = new String(errorResponse);
			Log.e(activity.className, statusCode + "：" + content);
			JSONObject jo = new JSONObject(content);
			String errorCode = jo.getString("errorCode");

			// Only these four codes go to login; any other code, or an unreadable body, leaves the
			// screen open.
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
