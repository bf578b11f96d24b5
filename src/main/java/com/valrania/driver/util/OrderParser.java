/*
 * Maps order and service type strings to numeric codes and display names, and builds a
 * NewOrderModel from an order JSON object. parseNewOrder reads nested user, locationMaintainCar,
 * locationGetCar and locationReturnCar objects, and uses getOrderTypeCode to choose where the
 * pickup point comes from. A missing required field makes the whole parse return null.
 */
package com.valrania.driver.util;

import com.valrania.driver.model.NewOrderModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析后台返回订单信息.
 *
 */
public class OrderParser {

	/**
	 * 根据 orderType 和 serviceType 返回订单类型编号：
	 * 1 IMMEDIATE + DRIVE_MAINTENANCE，2 BOOKING + DRIVE_MAINTENANCE，
	 * 3 BOOKING + MAINTENANCE，4 IMMEDIATE + DRIVE，其他为0
	 */
	public static int getOrderTypeCode(String orderType, String serviceType) {
		// A null orderType or serviceType throws. Unmatched pairings, such as IMMEDIATE with
		// MAINTENANCE, fall through to defaultCode 0.
		if (orderType.equals("IMMEDIATE")) {
			if (serviceType.equals("DRIVE_MAINTENANCE"))
				return 1;
			else if (serviceType.equals("DRIVE"))
				return 4;
		} else if (orderType.equals("BOOKING")) {
			if (serviceType.equals("DRIVE_MAINTENANCE"))
				return 2;
			else if (serviceType.equals("MAINTENANCE"))
				return 3;
		}
		return AppConstants.defaultCode;
	}

	public static String getServiceTypeName(int orderType) {
		String name = "";
		// Codes outside 1 to 4 give an empty name.
		switch (orderType) {
		case 1:
			name = "即时代驾";
			break;
		case 2:
			name = "预约代驾";
			break;
		case 3:
			name = "预约自驾";
			break;
		case 4:
			name = "门店代驾";
			break;
		}
		return name;
	}

	public static NewOrderModel parseNewOrder(JSONObject obj) {
		NewOrderModel model = new NewOrderModel();
		try {
			try {
				// Payment is the only field with its own fallback: a missing or non-numeric value
				// gives 0 instead of failing the parse.
				double payment = obj.getDouble("driverEstimatePayment");
				model.setPayment(payment);
			} catch (JSONException e) {
				model.setPayment(0);
			}
			String orderUUid = obj.getString("uuid");
			model.setOrderUUid(orderUUid);
			// A missing user object or user field throws JSONException, which the outer catch
			// turns into a null result.
			String userName = obj.getJSONObject("user").getString("name");
			String userTel = obj.getJSONObject("user").getString("telephone");
			String userFace = obj.getJSONObject("user").getString("avatarLink");
			model.setUserFace(userFace);
			String shop4SName = obj.getString("storeName");
			model.setShop4SName(shop4SName);
			String orderStatus = obj.getString("status");
			model.setOrderStatus(orderStatus);
			double Shop4SLongitude = obj.getJSONObject("locationMaintainCar")
					.getDouble("longitude");
			double Shop4SLatitude = obj.getJSONObject("locationMaintainCar")
					.getDouble("latitude");
			String Shop4SAddress = obj.getJSONObject("locationMaintainCar")
					.getString("address");
			model.setShop4SAddress(Shop4SAddress);
			model.setShop4SLatitude(Shop4SLatitude);
			model.setShop4SLongitude(Shop4SLongitude);

			String orderType = obj.getString("orderType");
			String serviceType = obj.getString("serviceType");
			// For code 4 (IMMEDIATE with DRIVE), the pickup point is the store location, so
			// locationGetCar is not read and its name stays unset. Every other order must carry
			// locationGetCar with address, longitude, latitude and name.
			if (4 == OrderParser
					.getOrderTypeCode(orderType, serviceType)) {
				model.setGetCarAddress(Shop4SAddress);
				model.setUserLatitude(Shop4SLatitude);
				model.setUserLongitude(Shop4SLongitude);
			} else {
				String getCarAddress = obj.getJSONObject("locationGetCar")
						.getString("address");
				double getCarLongtitude = obj.getJSONObject("locationGetCar")
						.getDouble("longitude");
				double getCarLatitude = obj.getJSONObject("locationGetCar")
						.getDouble("latitude");
				String locationGetCarName = obj
						.getJSONObject("locationGetCar").getString("name");
				model.setGetCarAddress(getCarAddress);
				model.setUserLatitude(getCarLatitude);
				model.setUserLongitude(getCarLongtitude);
				model.setLocationGetCarName(locationGetCarName);//用户取车地址名字备注
			}

			String userDistance = obj.getString("userDistance");
			model.setUserDistance(userDistance);
			model.setUserName(userName);
			model.setUserTel(userTel);
			double returnLongitude = obj.getJSONObject("locationReturnCar")
					.getDouble("longitude");
			double returnLatitude = obj.getJSONObject("locationReturnCar")
					.getDouble("latitude");
			String returnAddress = obj.getJSONObject("locationReturnCar")
					.getString("address");
			String locationReturnCarName = obj.getJSONObject("locationReturnCar")
					.getString("name");
			model.setLocationReturnCarName(locationReturnCarName);//用户还车地址名字备注

			model.setReturnAddress(returnAddress);
			model.setReturnLatitude(returnLatitude);
			model.setReturnLongitude(returnLongitude);
			model.setOrderType(orderType);
			model.setServiceType(serviceType);
			String bookingTime = obj.getString("bookingTime");
			model.setBookingTime(bookingTime);
			// optString gives an empty string for a missing key, so booking start and end may be
			// absent. bookingTime, timeCreated and cancelStatus use getString and are required.
			model.setBookingStart(obj.optString("bookingStart"));// 预约开始时间，即时单没有
			model.setBookingEnd(obj.optString("bookingEnd"));// 预约结束时间
			model.setTimeCreated(obj.getString("timeCreated"));// 创建的时间

			model.setCancelStatus(obj.getString("cancelStatus"));// 取消申请状态

		} catch (Exception e) {
			// An order without one of the fields read above is no order; callers check for null.
			e.printStackTrace();
			return null;
		}
		return model;
	}

}
