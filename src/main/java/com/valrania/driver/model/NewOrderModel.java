/*
 * Holds one order's full state as private fields, each with one getter and setter and no checks or
 * derived values. TakeCarOrderInfoHandler reads the status, type and customer position from it,
 * and ReturnCarOrderInfoHandler reads the return position and address. It is Serializable with no
 * declared serialVersionUID, so the JVM derives one from the class shape; adding or removing a
 * field makes earlier serialized copies unreadable.
 */
package com.valrania.driver.model;

import java.io.Serializable;

/**
 * 订单信息。在Intent中传递，并由KJDB按字段名存为数据表的列，所以字段名即查询用的列名。
 */
public class NewOrderModel implements Serializable {

	/**
	 * Zero until set, as for every int field.
	 */
	private int id;// 本地数据库主键
	private String orderUUid;// 订单编号
	private double payment;// 预估代驾费用
	private String userFace;
	private String shop4SName;
	/**
	 * TakeCarOrderInfoHandler calls equals on this value, so it must be non-null when that handler
	 * runs; a null makes that handler skip both the cancel dialog and the view rebuild.
	 */
	private String orderStatus;// 订单状态
	private String shop4SAddress;
	private double shop4SLatitude;
	private double shop4SLongitude;
	/**
	 * The field name starts with get, so the accessors are named getGetCarAddress and
	 * setGetCarAddress; renaming the field also renames its column.
	 */
	private String getCarAddress;// 取车地址
	/**
	 * These coordinates default to 0.0 when unset, and TakeCarOrderInfoHandler builds the customer
	 * LatLng from them, so an order without a position maps to 0,0.
	 */
	private double userLatitude;
	private double userLongitude;
	private String locationGetCarName;// 取车地点名称
	/**
	 * Kept as text, so it is shown as received and can't be compared as a number without parsing.
	 */
	private String userDistance;
	private String userName;
	private String userTel;
	private String locationReturnCarName;// 还车地点名称
	private String returnAddress;
	/**
	 * ReturnCarOrderInfoHandler builds the return point for its distance check from this pair;
	 * like the other coordinates, unset values read 0.0.
	 */
	private double returnLatitude;
	private double returnLongitude;
	/**
	 * When an order is cancelled, orderType and serviceType are passed together to OrderParser to
	 * pick the service name shown in the dialog.
	 */
	private String orderType;// IMMEDIATE 或 BOOKING
	private String serviceType;// DRIVE_MAINTENANCE、DRIVE 或 MAINTENANCE
	private String bookingTime;
	private String bookingStart;
	private String bookingEnd;
	/**
	 * Kept as the raw string here, unlike OrderModel, which parses the same kind of value into a
	 * Date.
	 */
	private String timeCreated;// 创建时间 yyyy-MM-dd HH:mm:ss
	private String cancelStatus;// 取消申请状态
	/**
	 * A long is required: millisecond times are around 10^12, far above the int limit of
	 * 2,147,483,647.
	 */
	private long createLongTime;// 本地收到订单的时间(毫秒)

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOrderUUid() {
		return orderUUid;
	}

	public void setOrderUUid(String orderUUid) {
		this.orderUUid = orderUUid;
	}

	public double getPayment() {
		return payment;
	}

	public void setPayment(double payment) {
		this.payment = payment;
	}

	public String getUserFace() {
		return userFace;
	}

	public void setUserFace(String userFace) {
		this.userFace = userFace;
	}

	public String getShop4SName() {
		return shop4SName;
	}

	public void setShop4SName(String shop4SName) {
		this.shop4SName = shop4SName;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getShop4SAddress() {
		return shop4SAddress;
	}

	public void setShop4SAddress(String shop4SAddress) {
		this.shop4SAddress = shop4SAddress;
	}

	public double getShop4SLatitude() {
		return shop4SLatitude;
	}

	public void setShop4SLatitude(double shop4SLatitude) {
		this.shop4SLatitude = shop4SLatitude;
	}

	public double getShop4SLongitude() {
		return shop4SLongitude;
	}

	public void setShop4SLongitude(double shop4SLongitude) {
		this.shop4SLongitude = shop4SLongitude;
	}

	public String getGetCarAddress() {
		return getCarAddress;
	}

	public void setGetCarAddress(String getCarAddress) {
		this.getCarAddress = getCarAddress;
	}

	public double getUserLatitude() {
		return userLatitude;
	}

	public void setUserLatitude(double userLatitude) {
		this.userLatitude = userLatitude;
	}

	public double getUserLongitude() {
		return userLongitude;
	}

	public void setUserLongitude(double userLongitude) {
		this.userLongitude = userLongitude;
	}

	public String getLocationGetCarName() {
		return locationGetCarName;
	}

	public void setLocationGetCarName(String locationGetCarName) {
		this.locationGetCarName = locationGetCarName;
	}

	public String getUserDistance() {
		return userDistance;
	}

	public void setUserDistance(String userDistance) {
		this.userDistance = userDistance;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getLocationReturnCarName() {
		return locationReturnCarName;
	}

	public void setLocationReturnCarName(String locationReturnCarName) {
		this.locationReturnCarName = locationReturnCarName;
	}

	public String getReturnAddress() {
		return returnAddress;
	}

	public void setReturnAddress(String returnAddress) {
		this.returnAddress = returnAddress;
	}

	public double getReturnLatitude() {
		return returnLatitude;
	}

	public void setReturnLatitude(double returnLatitude) {
		this.returnLatitude = returnLatitude;
	}

	public double getReturnLongitude() {
		return returnLongitude;
	}

	public void setReturnLongitude(double returnLongitude) {
		this.returnLongitude = returnLongitude;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getBookingTime() {
		return bookingTime;
	}

	public void setBookingTime(String bookingTime) {
		this.bookingTime = bookingTime;
	}

	public String getBookingStart() {
		return bookingStart;
	}

	public void setBookingStart(String bookingStart) {
		this.bookingStart = bookingStart;
	}

	public String getBookingEnd() {
		return bookingEnd;
	}

	public void setBookingEnd(String bookingEnd) {
		this.bookingEnd = bookingEnd;
	}

	public String getTimeCreated() {
		return timeCreated;
	}

	public void setTimeCreated(String timeCreated) {
		this.timeCreated = timeCreated;
	}

	public String getCancelStatus() {
		return cancelStatus;
	}

	public void setCancelStatus(String cancelStatus) {
		this.cancelStatus = cancelStatus;
	}

	public long getCreateLongTime() {
		return createLongTime;
	}

	public void setCreateLongTime(long createLongTime) {
		this.createLongTime = createLongTime;
	}
}
