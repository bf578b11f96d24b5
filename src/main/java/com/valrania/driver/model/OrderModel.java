/*
 * Holds one row of the order history list as plain fields filled through setters. Only the
 * creation time is converted, from the server's text into a Date through CommonUtil.
 */
package com.valrania.driver.model;

import com.valrania.driver.util.CommonUtil;

import java.util.Date;

/**
 * 我的订单列表中的一项
 */
public class OrderModel {

	private String uuid;
	private String carTypeName;
	private String categoryName;
	private String brandName;
	/**
	 * Status is kept as a String here, not an AppEnum value, so comparisons are by text.
	 */
	private String orderStatus;
	private String maintenancePackage;
	private String serviceType;
	private String cancelStatus;
	private String orderType;
	/**
	 * Payment is a double, so format it for display instead of relying on exact decimal values.
	 */
	private double payment;
	/**
	 * getTimeCreated returns this same Date object, so a caller that changes it also changes the
	 * model.
	 */
	private Date timeCreated;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getMaintenancePackage() {
		return maintenancePackage;
	}

	public void setMaintenancePackage(String maintenancePackage) {
		this.maintenancePackage = maintenancePackage;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setCancelStatus(String cancelStatus) {
		this.cancelStatus = cancelStatus;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public double getPayment() {
		return payment;
	}

	public void setPayment(double payment) {
		this.payment = payment;
	}

	public Date getTimeCreated() {
		return timeCreated;
	}

	/**
	 * 后台返回 yyyy-MM-dd HH:mm:ss 格式的时间
	 */
	public void setTimeCreated(String timeCreated) {
		// The stored value is whatever CommonUtil.parseDateTime returns for the text; the original
		// string is not kept, so it can't be shown again word for word.
		this.timeCreated = CommonUtil.parseDateTime(timeCreated);
	}
}
