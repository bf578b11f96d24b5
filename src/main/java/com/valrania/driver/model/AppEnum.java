/*
 * Both enums use the same names at different positions, so an ordinal taken from one must never be
 * compared with the other. Inserting a constant shifts every later ordinal.
 */
package com.valrania.driver.model;

/**
 * 订单状态。声明顺序即流程顺序：页面跳转时比较 ordinal()，状态靠后表示订单已前进。
 */
public class AppEnum {

	/**
	 * 即时单、预约单的状态。CANCEL 表示没有进行中的订单，ERROR 为本地状态无法解析时的取值。
	 */
	public enum OrderStatus {
		NEW, BOOK_OCCUPIED, OCCUPIED, DELIVERING, MAINTAINING, MAINTAIN_OVER, PAID,
		DRIVER_REPORTED, RETURN, DRIVER_ARRIVED, ARRIVED, COMMENTED, CANCEL_WAITING, CANCEL, ERROR
	}

	/**
	 * 门店代驾及取消中订单的状态：取车后直接还车，到达后付款。
	 */
	public enum StoreDriverOrderStatus {
		NEW, OCCUPIED, CANCEL_WAITING, RETURN, DRIVER_ARRIVED, PAID, DRIVER_REPORTED, ARRIVED,
		COMMENTED, CANCEL, ERROR
	}
}
