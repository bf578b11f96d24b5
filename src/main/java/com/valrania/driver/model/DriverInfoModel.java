/*
 * Holds one driver's profile and earnings as twelve private fields, each with a plain getter and
 * setter and no validation. Any caller can overwrite any value, and nothing is derived from the
 * others.
 */
package com.valrania.driver.model;

/**
 * 司机信息
 */
public class DriverInfoModel {

	private String driverId;
	private String driverName;
	private String phoneNumber;
	private String avatarLink;
	/**
	 * Stays null until set.
	 */
	private String orderId;// 当前订单编号
	/**
	 * Held as a free String, so values other than these three are stored unchanged, and
	 * comparisons by text are case-sensitive.
	 */
	private String workingStatus;// ONLINE、OFFLINE 或 BUSY
	private String license;
	/**
	 * Unset numbers read as zero, so a level of 0.0 can't be told apart from a missing one.
	 */
	private double level;
	private int todayOrderNumber;
	private int historyOrderNumber;
	/**
	 * Totals are doubles, so sums carry binary rounding; format them for display rather than
	 * comparing them for exact equality.
	 */
	private double todayTotalPrice;
	private double historyTotalPrice;

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getAvatarLink() {
		return avatarLink;
	}

	public void setAvatarLink(String avatarLink) {
		this.avatarLink = avatarLink;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getWorkingStatus() {
		return workingStatus;
	}

	public void setWorkingStatus(String workingStatus) {
		this.workingStatus = workingStatus;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public double getLevel() {
		return level;
	}

	public void setLevel(double level) {
		this.level = level;
	}

	public int getTodayOrderNumber() {
		return todayOrderNumber;
	}

	public void setTodayOrderNumber(int todayOrderNumber) {
		this.todayOrderNumber = todayOrderNumber;
	}

	public int getHistoryOrderNumber() {
		return historyOrderNumber;
	}

	public void setHistoryOrderNumber(int historyOrderNumber) {
		this.historyOrderNumber = historyOrderNumber;
	}

	public double getTodayTotalPrice() {
		return todayTotalPrice;
	}

	public void setTodayTotalPrice(double todayTotalPrice) {
		this.todayTotalPrice = todayTotalPrice;
	}

	public double getHistoryTotalPrice() {
		return historyTotalPrice;
	}

	public void setHistoryTotalPrice(double historyTotalPrice) {
		this.historyTotalPrice = historyTotalPrice;
	}
}
