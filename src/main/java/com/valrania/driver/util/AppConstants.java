/*
 * Holds constants shared by the app: opaque identifier strings, driver status strings, a message
 * broadcast action, a default order type code, and an ascending table of distance thresholds that
 * sets map zoom levels.
 */
package com.valrania.driver.util;

/**
 * Description:应用常量
 * 
 */
public class AppConstants {
	/**
	 * Returned by OrderParser.getOrderTypeCode when no known order and service pairing matches;
	 * getServiceTypeName turns it into an empty name.
	 */
	public static final int defaultCode = 0;

	/**
	 * Opaque identifier strings; only the exact value matters, so changing one stops it matching
	 * anything stored or sent under the old value.
	 */
	public static final String token1 = "bZ775Pzqkgydjvgb";
	public static final String currentScreenKey = "5rR0OW8g3eT1Ma90";
	public static final String homeShownKey = "UTIILM7DGxqbyRjZ";
	public static final String orderPositionShownKey = "jrFUhtxmppQ4eGog";
	public static final String originKey = "VNz7zmiFPBuzbpTK";
	public static final String token6 = "IkRSo2vvLEKzj1LQ";
	public static final String handledIntentKey = "GXzGo0luy0ZmIe85";
	public static final String returnAddressKey = "sd0luy0Zfsdfsdfsf";
	public static final String accessTokenKey = "Os5M0FzE2KWOHfcsr";
	public static final String driverNameKey = "W4wM5Ya8vQ6Xd0hZz";
	public static final String token11 = "k1N3LZLX4onEnhy8a";
	public static final String longitudeKey = "FRTY567526GoFyK";
	public static final String latitudeKey = "OjtWFKCd4lOyxLKR";
	public static final String cityKey = "xnP4CucsHrlGbwr0";
	public static final String token15 = "9CfMlp23g9rgK8H9";
	public static final String token16 = "ffyLIEj9jVS6WeTj";
	public static final String clientIdKey = "1d456fgdfS6W00";
	public static final String orderKey = "iO0G7lo4qjB62qVK";
	public static final String workingStatusKey = "RtyFkdKQZMNJ3ed8";
	public static final String soundEnabledKey = "Mo6Gc5dDZzvaD2LO";
	public static final String vibrateEnabledKey = "QbwgzbHqLS0MP7A2";
	public static final String newOrderAction = "d5qACcxT01lUMJ4j";
	public static final String token23 = "ZwYZh8loIjZekgqa";
	public static final String cancelStatusKey = "as456da456sdeEzxYr1";
	public static final String suggestedOrderKey = "XGve7EUAaAqpScAO";
	public static final String orderTypeKey = "OZW4iVOg11U22NXY";
	public static final String orderUuidKey = "h9pvpecnK778QGSB";
	public static final String orderStatusKey = "AHHF7T8O21NTyLmR";
	/**
	 * Driver working status values, matched by exact, case-sensitive string.
	 */
	public static final String onlineStatus = "ONLINE";
	public static final String offlineStatus = "OFFLINE";
	public static final String busyStatus = "BUSY";
	/**
	 * 消息广播 Action
	 */
	public static final String messageAction = "com.valrania.driver.action.MESSAGE";

	public static final String cancelWaitingStatus = "CANCEL_WAITING";

	/**
	 * Read by CommonUtil.getZoomLevel, where the index of the first entry above the scaled
	 * distance gives zoom 20 minus that index, so the entries must stay ascending and in this
	 * order.
	 */
	public static final int[] distanceLevels = new int[] { 1, 20, 50, 100,
			200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000,
			200000, 500000, 1000000, 2000000, 5000000 };
}
